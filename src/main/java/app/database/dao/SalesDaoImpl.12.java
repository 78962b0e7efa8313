package app.database.dao;

import X.r_2;
import X.u_2;

import a0.a_2;
import a0.b_2;
import a0.e_2;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;

import java.util.ArrayList;
import java.util.List;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

/**
 * SalesDao backed by SQL built at run time. Each query is limited to one organization id, and each
 * maps cursor rows to entities by column name.
 */
public final class SalesDaoImpl implements SalesDao {
  private final r_2 __db;

  @Override
  public List<SalesClientEntity> findClientsByIds(List<String> salesKeys, long orgId) {
    final StringBuilder _stringBuilder = e_2.b();
    // The two halves of the UNION ALL are paired by position, so both must list the same number of
    // columns in the same order. The result column names come from this first half, which is why
    // return rows are later read under names such as organizationId and uniqueKeySales even though
    // the second half selects orgId and uniqueKeySalesReturn. balance is rounded to two places,
    // for example 150.456 - 50 gives 100.46. Because of the LEFT JOIN, it is NULL when no balance
    // row matches.
    _stringBuilder.append("SELECT * FROM (SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient  LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE SE.organizationId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND SE.uniqueKeySales IN (");
    // A null list still counts as one slot, so the IN list is never built with zero entries in
    // that case. Duplicate keys each take their own slot, but IN matches a row only once, so
    // duplicates do not repeat results.
    final int _inputSize = salesKeys == null ? 1 : salesKeys.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Return rows have no due date, custom fields or PO data. They get '' and 0 instead. '' is not
    // NULL, so for these rows the non-null branches below run and '' reaches DateConverter.
    // isSalesReturn is fixed at 1 here and at 0 in the first half, and it is the only column that
    // tells the two kinds of row apart. invoiceProductAvailable is exposed under the name
    // invoiceGenerated.
    _stringBuilder.append("  UNION ALL SELECT SRE.serverModifiedDate, SRE.createDate, SRE.deviceCreatedDate, SRE.uniqueKeyFKLedger,  SRE.amount, round(SRE.amount - IBV.paidAmount, 2) AS balance, SRE.invoiceProductAvailable AS invoiceGenerated, SRE.orgId,  SRE.pushFlag, SRE.salesReturnFormatNumber AS salesFormatNumber, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeySalesReturn AS uniqueKeySales, SRE.uniqueKeyFKSaleReturnAccountKey AS uniqueKeyTransactionFKAccountKey, SRE.notes, '' AS dueDate, 0 AS dueDateFlag,'' AS userCustomFields, '' AS poNumber, '' AS poDate, CRE.clientType, CRE.orgName, CRE.address, CRE.number, CRE.email, CRE.contactPersonName, 1 AS isSalesReturn, 0 AS isFromPOSMode FROM SalesReturnEntity AS SRE LEFT JOIN ClientEntity CRE ON SRE.uniqueKeyFKClient = CRE.uniqueKeyClient  LEFT JOIN InvoiceBalanceView AS IBV ON SRE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey AND IBV.type = 2 WHERE SRE.orgId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND SRE.uniqueKeySalesReturn IN (");
    // The same list is bound into both IN lists, so this always equals _inputSize. Both counts are
    // kept separate only so that each half's slot count matches its own list.
    final int _inputSize_1 = salesKeys == null ? 1 : salesKeys.size();
    e_2.a(_stringBuilder, _inputSize_1);
    // This ORDER BY applies to the whole union, not to the return half. deviceCreatedDate breaks
    // ties between rows with the same createDate.
    _stringBuilder.append("))   ORDER BY createDate DESC , deviceCreatedDate DESC");
    final String _sql = _stringBuilder.toString();
    // Placeholder layout: orgId, the keys, orgId again, the keys again. With 3 keys this is 1 + 3
    // + 1 + 3 = 8 slots: orgId at 1, keys at 2-4, orgId at 5, keys at 6-8. Changing the order of
    // the SQL fragments above requires changing this count and the binding below.
    final int _argCount = 1 + _inputSize + 1 + _inputSize_1;
    final u_2 _statement = u_2.d(_sql, _argCount);
    int _argIndex_1 = 1;
    _statement.A(_argIndex_1, orgId);
    _argIndex_1 = 2;
    // A null list fills its single slot with the same call used for a null element.
    if (salesKeys == null) {
      _statement.g0(_argIndex_1);
    } else {
      for (String _item : salesKeys) {
        if (_item == null) {
          _statement.g0(_argIndex_1);
        } else {
          _statement.l(_argIndex_1, _item);
        }
        // The index advances for null elements too, so every later key and the second orgId stay
        // at their computed positions.
        _argIndex_1 ++;
      }
    }
    // The index is recomputed from _inputSize rather than taken from the loop. When salesKeys is
    // null the loop never runs, yet the second orgId must still land at 2 + 1 = 3.
    _argIndex_1 = 2 + _inputSize;
    _statement.A(_argIndex_1, orgId);
    _argIndex_1 = 2 + _inputSize + 1;
    if (salesKeys == null) {
      _statement.g0(_argIndex_1);
    } else {
      for (String _item_1 : salesKeys) {
        if (_item_1 == null) {
          _statement.g0(_argIndex_1);
        } else {
          _statement.l(_argIndex_1, _item_1);
        }
        _argIndex_1 ++;
      }
    }
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. The names must match the
      // aliases of the first union half.
      final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreatedDate = a_2.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfUniqueKeyFKLedger = a_2.e(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
      final int _cursorIndexOfBalance = a_2.e(_cursor, "balance");
      final int _cursorIndexOfInvoiceGenerated = a_2.e(_cursor, "invoiceGenerated");
      final int _cursorIndexOfOrganizationId = a_2.e(_cursor, "organizationId");
      final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
      final int _cursorIndexOfSalesFormatNumber = a_2.e(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeyFKAccount = a_2.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = a_2.e(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeySales = a_2.e(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = a_2.e(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfNotes = a_2.e(_cursor, "notes");
      final int _cursorIndexOfDueDate = a_2.e(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = a_2.e(_cursor, "dueDateFlag");
      final int _cursorIndexOfUserCustomFields = a_2.e(_cursor, "userCustomFields");
      final int _cursorIndexOfPoNumber = a_2.e(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = a_2.e(_cursor, "poDate");
      final int _cursorIndexOfClientType = a_2.e(_cursor, "clientType");
      final int _cursorIndexOfOrgName = a_2.e(_cursor, "orgName");
      final int _cursorIndexOfAddress = a_2.e(_cursor, "address");
      final int _cursorIndexOfNumber = a_2.e(_cursor, "number");
      final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
      final int _cursorIndexOfContactPersonName = a_2.e(_cursor, "contactPersonName");
      final int _cursorIndexOfIsSalesReturn = a_2.e(_cursor, "isSalesReturn");
      final int _cursorIndexOfIsFromPOSMode = a_2.e(_cursor, "isFromPOSMode");
      // The list is sized to the row count up front.
      final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SalesClientEntity _item_2;
        _item_2 = new SalesClientEntity();
        final String _tmpServerModifiedDate;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmpServerModifiedDate = null;
        } else {
          _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        // Every date column in this method goes through DateConverter. findSalesByIds uses a
        // separate converter for each column instead.
        _item_2.setServerModifiedDate(DateConverter.toDate(_tmpServerModifiedDate));
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item_2.setCreateDate(DateConverter.toDate(_tmpCreateDate));
        final String _tmpDeviceCreatedDate;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpDeviceCreatedDate = null;
        } else {
          _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item_2.setDeviceCreatedDate(DateConverter.toDate(_tmpDeviceCreatedDate));
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item_2.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_2.setAmount(_tmpAmount);
        final double _tmpBalance;
        // balance is read without a null check, unlike the string columns.
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item_2.setBalance(_tmpBalance);
        final boolean _tmpInvoiceGenerated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // Any nonzero stored value counts as true.
        _tmpInvoiceGenerated = _tmp != 0;
        _item_2.setInvoiceGenerated(_tmpInvoiceGenerated);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item_2.setOrganizationId(_tmpOrganizationId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_2.setPushFlag(_tmpPushFlag);
        final String _tmpSalesFormatNumber;
        if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
          _tmpSalesFormatNumber = null;
        } else {
          _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        }
        _item_2.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item_2.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
          _tmpUniqueKeyFKClient = null;
        } else {
          _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        }
        _item_2.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeySales;
        if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
          _tmpUniqueKeySales = null;
        } else {
          _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        }
        _item_2.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueKeyTransactionFKAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
          _tmpUniqueKeyTransactionFKAccountKey = null;
        } else {
          _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        }
        _item_2.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item_2.setNotes(_tmpNotes);
        final String _tmpDueDate;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
        }
        _item_2.setDueDate(DateConverter.toDate(_tmpDueDate));
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item_2.setDueDateFlag(_tmpDueDateFlag);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _item_2.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpPoNumber;
        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
          _tmpPoNumber = null;
        } else {
          _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        }
        _item_2.setPoNumber(_tmpPoNumber);
        final String _tmpPoDate;
        if (_cursor.isNull(_cursorIndexOfPoDate)) {
          _tmpPoDate = null;
        } else {
          _tmpPoDate = _cursor.getString(_cursorIndexOfPoDate);
        }
        _item_2.setPoDate(DateConverter.toDate(_tmpPoDate));
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item_2.setClientType(_tmpClientType);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item_2.setOrgName(_tmpOrgName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item_2.setAddress(_tmpAddress);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _item_2.setNumber(_tmpNumber);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item_2.setEmail(_tmpEmail);
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        _item_2.setContactPersonName(_tmpContactPersonName);
        final boolean _tmpIsSalesReturn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalesReturn);
        _tmpIsSalesReturn = _tmp_1 != 0;
        // True only for rows that came from the SalesReturnEntity half.
        _item_2.setSalesReturn(_tmpIsSalesReturn);
        final boolean _tmpIsFromPOSMode;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
        _tmpIsFromPOSMode = _tmp_2 != 0;
        _item_2.setFromPOSMode(_tmpIsFromPOSMode);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SalesEntity> findSalesByIds(List<String> salesKeys, long orgId) {
    final StringBuilder _stringBuilder = e_2.b();
    _stringBuilder.append("SELECT * FROM SalesEntity WHERE uniqueKeySales IN (");
    final int _inputSize = salesKeys == null ? 1 : salesKeys.size();
    e_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND organizationId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Here the key list comes before organizationId in the SQL, so keys take slots 1..n and orgId
    // takes the last one. With 2 keys, argCount is 3 and orgId is bound at 3.
    final int _argCount = 1 + _inputSize;
    final u_2 _statement = u_2.d(_sql, _argCount);
    int _argIndex = 1;
    if (salesKeys == null) {
      _statement.g0(_argIndex);
    } else {
      for (String _item : salesKeys) {
        if (_item == null) {
          _statement.g0(_argIndex);
        } else {
          _statement.l(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // Recomputed from _inputSize so orgId lands at 2 when salesKeys is null and the loop did not
    // run.
    _argIndex = 1 + _inputSize;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = b_2.b(__db, _statement, false, null);
    try {
      // SELECT * returns the table's own column order, so columns are found by name rather than
      // position.
      final int _cursorIndexOfSalesId = a_2.e(_cursor, "salesId");
      final int _cursorIndexOfSalesFormatNumber = a_2.e(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeySales = a_2.e(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKAccount = a_2.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = a_2.e(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = a_2.e(_cursor, "uniqueKeyFKLedger");
      // The stored column uniqueKeyTransactionFKAccountKey is read into
      // setUniqueKeyFKSaleAccountKey. A renamed column must be changed in this lookup string, not
      // in the setter.
      final int _cursorIndexOfUniqueKeyFKSaleAccountKey = a_2.e(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
      final int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
      final int _cursorIndexOfProductAmount = a_2.e(_cursor, "productAmount");
      final int _cursorIndexOfBalance = a_2.e(_cursor, "balance");
      final int _cursorIndexOfInvoiceGenerated = a_2.e(_cursor, "invoiceGenerated");
      final int _cursorIndexOfOrganizationId = a_2.e(_cursor, "organizationId");
      final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = a_2.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDiscountOnFlag = a_2.e(_cursor, "discountOnFlag");
      final int _cursorIndexOfUniqueFKEstimate = a_2.e(_cursor, "uniqueFKEstimate");
      final int _cursorIndexOfHeaderInvoice = a_2.e(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = a_2.e(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = a_2.e(_cursor, "notes");
      final int _cursorIndexOfInvoiceRefNo = a_2.e(_cursor, "invoiceRefNo");
      final int _cursorIndexOfPoNumber = a_2.e(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = a_2.e(_cursor, "poDate");
      final int _cursorIndexOfTermAndCondition = a_2.e(_cursor, "termAndCondition");
      final int _cursorIndexOfUserCustomFields = a_2.e(_cursor, "userCustomFields");
      final int _cursorIndexOfDueDate = a_2.e(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = a_2.e(_cursor, "dueDateFlag");
      final int _cursorIndexOfTaxType = a_2.e(_cursor, "taxType");
      final int _cursorIndexOfTaxOnFlag = a_2.e(_cursor, "taxOnFlag");
      final int _cursorIndexOfClientId = a_2.e(_cursor, "clientId");
      final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
      final int _cursorIndexOfIsFromPOSMode = a_2.e(_cursor, "isFromPOSMode");
      final int _cursorIndexOfSriLankaInvoiceDetails = a_2.e(_cursor, "sriLankaInvoiceDetails");
      final List<SalesEntity> _result = new ArrayList<SalesEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SalesEntity _item_1;
        _item_1 = new SalesEntity();
        final long _tmpSalesId;
        _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
        _item_1.setSalesId(_tmpSalesId);
        final String _tmpSalesFormatNumber;
        if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
          _tmpSalesFormatNumber = null;
        } else {
          _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        }
        _item_1.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpUniqueKeySales;
        if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
          _tmpUniqueKeySales = null;
        } else {
          _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        }
        _item_1.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
          _tmpUniqueKeyFKClient = null;
        } else {
          _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        }
        _item_1.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKSaleAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
          _tmpUniqueKeyFKSaleAccountKey = null;
        } else {
          _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
        }
        _item_1.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item_1.setCreateDate(DateConverter.toDate(_tmpCreateDate));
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
        final String _tmpDeviceCreatedDate;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpDeviceCreatedDate = null;
        } else {
          _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        // Each date column has its own converter: device date, server date, and DueDateConverter
        // for both poDate and dueDate. A change to one column's converter does not carry over to
        // the others.
        _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
        final String _tmpServerModifiedDate;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmpServerModifiedDate = null;
        } else {
          _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _item_1.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpUniqueFKEstimate;
        if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
          _tmpUniqueFKEstimate = null;
        } else {
          _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
        }
        _item_1.setUniqueFKEstimate(_tmpUniqueFKEstimate);
        final String _tmpHeaderInvoice;
        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
          _tmpHeaderInvoice = null;
        } else {
          _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        }
        _item_1.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
          _tmpFooterInvoice = null;
        } else {
          _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        }
        _item_1.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item_1.setNotes(_tmpNotes);
        final String _tmpInvoiceRefNo;
        if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
          _tmpInvoiceRefNo = null;
        } else {
          _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
        }
        _item_1.setInvoiceRefNo(_tmpInvoiceRefNo);
        final String _tmpPoNumber;
        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
          _tmpPoNumber = null;
        } else {
          _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        }
        _item_1.setPoNumber(_tmpPoNumber);
        final String _tmpPoDate;
        if (_cursor.isNull(_cursorIndexOfPoDate)) {
          _tmpPoDate = null;
        } else {
          _tmpPoDate = _cursor.getString(_cursorIndexOfPoDate);
        }
        // poDate is parsed with DueDateConverter, the same converter used for dueDate.
        _item_1.setPoDate(DueDateConverter.toDate(_tmpPoDate));
        final String _tmpTermAndCondition;
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _tmpTermAndCondition = null;
        } else {
          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        }
        _item_1.setTermAndCondition(_tmpTermAndCondition);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _item_1.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpDueDate;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmpDueDate = null;
        } else {
          _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
        }
        _item_1.setDueDate(DueDateConverter.toDate(_tmpDueDate));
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
        final boolean _tmpIsFromPOSMode;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
        _tmpIsFromPOSMode = _tmp_1 != 0;
        _item_1.setFromPOSMode(_tmpIsFromPOSMode);
        final String _tmpSriLankaInvoiceDetails;
        if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
          _tmpSriLankaInvoiceDetails = null;
        } else {
          _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
        }
        _item_1.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
