package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.SalesEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * Sales query methods of the DAO implementation: lookups of sales by
 * ledger key, the full ordered sales list, and the list of invoices that
 * still have an open balance. Each method builds a query, reads the
 * cursor rows and maps them to entities.
 */
public final class SalesDao_Impl implements SalesDao {
  /**
   * This is the Room database that all three queries in this class run against.
   */
  private final RoomDatabase __db;

  /**
   * Returns the sales whose uniqueKeyFKLedger equals one of the given keys. The query has no ORDER
   * BY, so the row order is not defined. Passing a null list throws at size() before any SQL runs.
   */
  @Override
  public List<SalesEntity> getSalesListByUniqueKeyLedger(final List<String> uniqueKeyList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The IN list gets one "?" per element, so the SQL text changes with the list size. _argCount
    // must equal the number of placeholders. An empty list produces "IN ()", which SQLite accepts
    // and which matches no rows.
    _stringBuilder.append(" FROM SalesEntity WHERE uniqueKeyFKLedger IN (");
    final int _inputSize = uniqueKeyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind positions are 1-based and follow list order, so they fill the placeholders from left to
    // right.
    int _argIndex = 1;
    for (String _item : uniqueKeyList) {
      // A null element is bound as SQL NULL. NULL never equals anything in an IN test, so that
      // element matches no row. A duplicate key only repeats a placeholder and does not return the
      // same row twice.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Room raises an error if this blocking query is run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means no cancellation signal is
    // given, so the query runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once, before the row loop, instead of once per row. A column
      // missing from the result throws IllegalArgumentException here rather than falling back to a
      // default.
      final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      // The column is named uniqueKeyTransactionFKAccountKey even though the setter is
      // setUniqueKeyFKSaleAccountKey. Any rename must keep this string in step with the table, not
      // with the field.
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
      // getCount only sets the starting capacity. Rows are still appended one at a time in cursor
      // order.
      final List<SalesEntity> _result = new ArrayList<SalesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SalesEntity _item_1;
        _item_1 = new SalesEntity();
        final long _tmpSalesId;
        _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
        _item_1.setSalesId(_tmpSalesId);
        final String _tmpSalesFormatNumber;
        _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        _item_1.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpUniqueKeySales;
        _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        _item_1.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item_1.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKSaleAccountKey;
        _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
        _item_1.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
        // Each date column goes through its own converter: YMD, YMDHSMS, Sync or YMDWithNULL. The
        // converter used for a column has to match the text format stored in that column.
        _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _item_1.setProductAmount(_tmpProductAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item_1.setBalance(_tmpBalance);
        final boolean _tmpInvoiceGenerated;
        // invoiceGenerated is stored as an integer. Any nonzero value, for example 2, reads as
        // true, and 0 reads as false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _tmpInvoiceGenerated = _tmp != 0;
        _item_1.setInvoiceGenerated(_tmpInvoiceGenerated);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item_1.setOrganizationId(_tmpOrganizationId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _item_1.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpUniqueFKEstimate;
        _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
        _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _item_1.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _item_1.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item_1.setNotes(_tmpNotes);
        final String _tmpInvoiceRefNo;
        _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
        _item_1.setInvoiceRefNo(_tmpInvoiceRefNo);
        final String _tmpPoNumber;
        _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        _item_1.setPoNumber(_tmpPoNumber);
        final Date _tmpPoDate;
        _tmpPoDate = DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate));
        _item_1.setPoDate(_tmpPoDate);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _item_1.setTermAndCondition(_tmpTermAndCondition);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item_1.setUserCustomFields(_tmpUserCustomFields);
        final Date _tmpDueDate;
        _tmpDueDate = DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate));
        _item_1.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item_1.setDueDateFlag(_tmpDueDateFlag);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _item_1.setTaxType(_tmpTaxType);
        final int _tmpTaxOnFlag;
        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
        _item_1.setTaxOnFlag(_tmpTaxOnFlag);
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        _item_1.setClientId(_tmpClientId);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item_1.setAccountId(_tmpAccountId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every sales row with no filter, ordered oldest createDate first.
   */
  @Override
  public List<SalesEntity> getAllOrderedSalesList() {
    // deviceCreatedDate orders sales that share the same createDate. Both keys are compared as
    // SQLite compares the stored column values.
    final String _sql = "SELECT * FROM SalesEntity ORDER BY createDate ASC, deviceCreatedDate ASC";
    // The query has no parameters, so the statement is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // The mapping below must stay column-for-column identical to the one in
      // getSalesListByUniqueKeyLedger. Both methods build the same SalesEntity from the same
      // columns.
      final List<SalesEntity> _result = new ArrayList<SalesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SalesEntity _item;
        _item = new SalesEntity();
        final long _tmpSalesId;
        _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
        _item.setSalesId(_tmpSalesId);
        final String _tmpSalesFormatNumber;
        _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        _item.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpUniqueKeySales;
        _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        _item.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKSaleAccountKey;
        _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
        _item.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
        // createDate is passed straight to the converter. A NULL column value reaches
        // DateConverterYMD.toDate as null.
        _item.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _item.setProductAmount(_tmpProductAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final boolean _tmpInvoiceGenerated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _tmpInvoiceGenerated = _tmp != 0;
        _item.setInvoiceGenerated(_tmpInvoiceGenerated);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _item.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpUniqueFKEstimate;
        _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
        _item.setUniqueFKEstimate(_tmpUniqueFKEstimate);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _item.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _item.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final String _tmpInvoiceRefNo;
        _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
        _item.setInvoiceRefNo(_tmpInvoiceRefNo);
        final String _tmpPoNumber;
        _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        _item.setPoNumber(_tmpPoNumber);
        final Date _tmpPoDate;
        _tmpPoDate = DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate));
        _item.setPoDate(_tmpPoDate);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _item.setTermAndCondition(_tmpTermAndCondition);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item.setUserCustomFields(_tmpUserCustomFields);
        final Date _tmpDueDate;
        _tmpDueDate = DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate));
        _item.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item.setDueDateFlag(_tmpDueDateFlag);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _item.setTaxType(_tmpTaxType);
        final int _tmpTaxOnFlag;
        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
        _item.setTaxOnFlag(_tmpTaxOnFlag);
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _item.setAccountId(_tmpAccountId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists sales, capital-transaction and other-income records whose balance (invoice amount minus
   * paid amount) is not zero. Only the outer ORDER BY decides the final order: oldest
   * invoiceCreatedDate first, with deviceCreatedDate breaking ties. The ORDER BY inside the sales
   * branch does not carry through the union. The test is != 0, so overpaid records with a negative
   * balance are listed as well. The comparison is exact on doubles, so a tiny leftover after
   * subtraction keeps a record in the list. Other income is only considered when isInCash is 0.
   */
  @Override
  public List<InvoiceBalanceEntity> getAllSalesBalanceAvailableList() {
    // The three branches are joined with UNION ALL, so every row from every branch is kept, and
    // the cursor's column names come from the aliases in the first branch. Each branch must
    // therefore list the same nine columns in the same order. invoiceAccountType tags where a row
    // came from: 1 for sales, 15 for capital transactions and 6 for other income. linkType is
    // always 0.
    final String _sql = "SELECT * FROM (SELECT uniqueKeySales AS uniqueKeyInvoice, salesFormatNumber AS invoiceNo, 0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 1 AS invoiceAccountType FROM (SELECT SE.uniqueKeySales, SE.uniqueKeyFKClient, SE.salesFormatNumber, SE.createDate, SE.deviceCreatedDate, SE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM SalesEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey GROUP BY SE.uniqueKeySales HAVING invoiceAmount - paidAmount != 0 ORDER BY createDate ASC, deviceCreatedDate ASC)  UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice, formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON  CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0) UNION ALL SELECT uniqueKeyOtherIncomeTransaction AS uniqueKeyInvoice,  formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 6 AS invoiceAccountType FROM (SELECT OI.uniqueKeyOtherIncomeTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = OI.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,OI.formatNo, OI.createdDate, OI.deviceCreatedDate, OI.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM OtherIncomeEntity AS OI LEFT JOIN LinkWithPaymentEntity AS LPE ON  OI.uniqueKeyOtherIncomeTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE OI.isInCash = 0 GROUP BY OI.uniqueKeyOtherIncomeTransaction HAVING invoiceAmount - paidAmount != 0)) ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These lookups use the union's aliases, not the underlying table column names. Renaming an
      // alias in the first branch makes getColumnIndexOrThrow throw here.
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
      // Each row becomes one InvoiceBalanceEntity. Sales, capital transactions and other income
      // all share this type, and invoiceAccountType tells them apart.
      final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InvoiceBalanceEntity _item;
        _item = new InvoiceBalanceEntity();
        final String _tmpUniqueKeyInvoice;
        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpInvoiceNo;
        _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        _item.setInvoiceNo(_tmpInvoiceNo);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final Date _tmpInvoiceCreatedDate;
        // invoiceCreatedDate holds createDate for sales and createdDate for the other two
        // branches, so all three are read with the same converter.
        _tmpInvoiceCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfInvoiceCreatedDate));
        _item.setInvoiceCreatedDate(_tmpInvoiceCreatedDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final double _tmpInvoiceAmount;
        _tmpInvoiceAmount = _cursor.getDouble(_cursorIndexOfInvoiceAmount);
        _item.setInvoiceAmount(_tmpInvoiceAmount);
        final String _tmpUniqueKeyClient;
        // For capital transactions and other income, this is the uniqueKeyFKOtherTable of the
        // AccountsEntity row matching uniqueKeyAccountTwo. It is null when no account matches.
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final double _tmpBalanceAmount;
        _tmpBalanceAmount = _cursor.getDouble(_cursorIndexOfBalanceAmount);
        _item.setBalanceAmount(_tmpBalanceAmount);
        final int _tmpInvoiceAccountType;
        _tmpInvoiceAccountType = _cursor.getInt(_cursorIndexOfInvoiceAccountType);
        _item.setInvoiceAccountType(_tmpInvoiceAccountType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released only after every row has been copied into the result list.
      _statement.release();
    }
  }
}
