package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.SalesEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room implementation of {@link SalesDao}: runs the read queries that fetch sales rows,
 * ledger identifiers and invoice counts, mapping each cursor row onto the returned value.
 */
@SuppressWarnings({"unchecked", "deprecation", "deprecation"})
public final class SalesDao_Impl implements SalesDao {
  private final RoomDatabase __db;

  // Loads every sales row whose uniqueKeySales is in the given list, one SalesEntity per matching
  // row. The list must not be null because its size is read before anything is bound. Rows come
  // back in no defined order, and keys with no match are simply absent, so the result can be
  // shorter than the input.
  @Override
  public List<SalesEntity> getAllSalesListByUniqueKeySaleIds(final List<String> uniqueKeySales) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM SalesEntity WHERE uniqueKeySales IN (");
    final int _inputSize = uniqueKeySales.size();
    // Appends one "?" per list element, so the placeholder count always equals the number of
    // values bound below. An empty list produces "IN ()" with nothing bound. A very long list can
    // exceed SQLite's limit on bound parameters and fail when the statement is prepared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite parameter indexes start at 1, not 0, and must advance once per element, null or not,
    // to stay aligned with the placeholders.
    int _argIndex = 1;
    for (String _item : uniqueKeySales) {
      // A null key is bound as SQL NULL. "IN (NULL)" is never true, so a null element matches no
      // row; it does not match rows whose key is null.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Guards against running this blocking read inside a suspending transaction on another thread,
    // where it would not see that transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the row loop. Each lookup throws if the named
      // column is absent from the result, so a renamed column fails fast instead of being read
      // from the wrong slot.
      final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      // The column name and the setter name differ here; the value read from
      // uniqueKeyTransactionFKAccountKey is the one stored as the sale account key.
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
      final int _cursorIndexOfPONumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfPODate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      // The list is presized from the row count, so its capacity matches the number of entities
      // added.
      final List<SalesEntity> _result = new ArrayList<SalesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalesEntity _item_1;
        _item_1 = new SalesEntity();
        // Primitive fields have no null state, so a NULL in a numeric column reaches the entity as
        // whatever the cursor returns for it, not as null.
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
        // Each date column has its own converter, and a column must keep the converter matching
        // the text format it was written in. Swapping converters between columns would misparse or
        // drop the date.
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item_1.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _item_1.setProductAmount(_tmpProductAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item_1.setBalance(_tmpBalance);
        // Stored as an integer, and any nonzero value reads as true: 1 and 2 both give true, only
        // 0 gives false.
        final boolean _tmpInvoiceGenerated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _tmpInvoiceGenerated = _tmp_1 != 0;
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
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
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
        final String _tmpPONumber;
        _tmpPONumber = _cursor.getString(_cursorIndexOfPONumber);
        _item_1.setPoNumber(_tmpPONumber);
        final Date _tmpPODate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPODate);
        _tmpPODate = DateConverterYMDWithNULL.toDate(_tmp_4);
        _item_1.setPoDate(_tmpPODate);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _item_1.setTermAndCondition(_tmpTermAndCondition);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item_1.setUserCustomFields(_tmpUserCustomFields);
        final Date _tmpDueDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_5);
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

  // Returns the uniqueKeyFKLedger of each sale whose key is in the list. There is no DISTINCT or
  // ORDER BY, so two sales on one ledger give a duplicate entry and the order is undefined. A sale
  // with no ledger contributes a null entry.
  @Override
  public List<String> getAllLedgerListBySaleId(final List<String> uniqueKeySales) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyFKLedger FROM SalesEntity WHERE uniqueKeySales IN (");
    final int _inputSize = uniqueKeySales.size();
    // Same placeholder rule as above: one "?" per element, and an empty list yields "IN ()".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeySales) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        // The query selects a single column, so it is always at index 0.
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the sale linked to the given ledger key, or null when no row matches. If several sales
  // share the ledger, only the first row the query yields is mapped, and without ORDER BY which
  // one that is is not fixed.
  @Override
  public SalesEntity getSalesByLedgerId(final String uniqueKeyFKLedger) {
    final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeyFKLedger = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // "= NULL" is never true in SQL, so a null ledger key always ends in the null result.
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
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
      final int _cursorIndexOfPONumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfPODate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final SalesEntity _result;
      // Only the first row is read; any further matching rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new SalesEntity();
        final long _tmpSalesId;
        _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
        _result.setSalesId(_tmpSalesId);
        final String _tmpSalesFormatNumber;
        _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        _result.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpUniqueKeySales;
        _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        _result.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKSaleAccountKey;
        _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
        _result.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final boolean _tmpInvoiceGenerated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _tmpInvoiceGenerated = _tmp_1 != 0;
        _result.setInvoiceGenerated(_tmpInvoiceGenerated);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _result.setOrganizationId(_tmpOrganizationId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpUniqueFKEstimate;
        _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
        _result.setUniqueFKEstimate(_tmpUniqueFKEstimate);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _result.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _result.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final String _tmpInvoiceRefNo;
        _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
        _result.setInvoiceRefNo(_tmpInvoiceRefNo);
        final String _tmpPONumber;
        _tmpPONumber = _cursor.getString(_cursorIndexOfPONumber);
        _result.setPoNumber(_tmpPONumber);
        final Date _tmpPODate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPODate);
        _tmpPODate = DateConverterYMDWithNULL.toDate(_tmp_4);
        _result.setPoDate(_tmpPODate);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _result.setTermAndCondition(_tmpTermAndCondition);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _result.setUserCustomFields(_tmpUserCustomFields);
        final Date _tmpDueDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_5);
        _result.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _result.setDueDateFlag(_tmpDueDateFlag);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _result.setTaxType(_tmpTaxType);
        final int _tmpTaxOnFlag;
        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
        _result.setTaxOnFlag(_tmpTaxOnFlag);
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        _result.setClientId(_tmpClientId);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
        _result.setAccountId(_tmpAccountId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the salesFormatNumber of the sale on the given ledger, or null. A null result means
  // either no matching sale or a sale whose number column is NULL; the caller cannot tell which.
  @Override
  public String getTransactionNoByLedgerId(final String ledgerId) {
    final String _sql = "SELECT salesFormatNumber FROM SalesEntity WHERE uniqueKeyFKLedger=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ledgerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ledgerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts type 1 rows in InvoiceBalanceView still owing money, for example amount 100 with
  // paidAmount 60 gives 40 > 0 and is counted.
  @Override
  public int getUnpaidInvoiceCount() {
    // Together with the "<= 0" query in getPaidInvoiceCount, this splits type 1 rows into unpaid
    // and paid. A row whose amount or paidAmount is NULL makes the difference NULL and falls into
    // neither count. Amounts are doubles, so a tiny leftover such as 100 - 99.999 still counts as
    // unpaid.
    final String _sql = "SELECT COUNT(*) FROM InvoiceBalanceView WHERE type = 1 AND amount - paidAmount > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns exactly one row, so the 0 fallback is only reached if the cursor
      // yields nothing.
      if(_cursor.moveToFirst()) {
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

  // Counts the client's sales whose amount exceeds the sum of their linked payment amounts.
  @Override
  public int getUnpaidInvoiceCountByClient(final String uniqueKeyClient) {
    // The key is used as a LIKE pattern, so "%" and "_" inside it act as wildcards, and SQLite's
    // LIKE ignores ASCII letter case. A null key makes the LIKE NULL and the count 0. Missing link
    // amounts are summed as 0, so a sale of 500 with no payments leaves 500 and is counted.
    // Payments of 200 and 300 leave 0 and it is not counted.
    final String _sql = "SELECT COUNT(*) FROM (SELECT uniqueKeySales FROM SalesEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity OR LPE.uniqueKeyFKPaymentEntity WHERE SE.uniqueKeyFKClient LIKE ? GROUP BY SE.uniqueKeySales HAVING SE.amount - SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) > 0) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  // Counts type 1 rows in InvoiceBalanceView with nothing left to pay. Overpaid rows count here
  // too: amount 100 with paidAmount 120 gives -20, which is <= 0.
  @Override
  public int getPaidInvoiceCount() {
    final String _sql = "SELECT COUNT(*) FROM InvoiceBalanceView WHERE type = 1 AND amount - paidAmount <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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
}
