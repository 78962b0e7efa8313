package app.database.dao;

import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;
import c0.k_2;
import a0.a_2;
import a0.b_2;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.entities.SalesEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDaoImpl implements SalesDao {
  private final r_2 database;

  private final j_2<SalesEntity> insertAdapter;

  private final z_2 deleteByIdStatement;

  private final z_2 markPushedStatement;

  private final z_2 updateStatement;

  private final z_2 deleteAllStatement;

  @Override
  public void delete() {
    // Ordering matters here. stmt is obtained before the outer try, and deleteAllStatement.h(stmt)
    // runs in the outer finally even if e(), o() or j() throws.
    database.d();
    final k_2 stmt = deleteAllStatement.b();
    try {
      database.e();
      try {
        stmt.o();
        // F() is only reached when o() returns normally. j() runs in both cases.
        database.F();
      } finally {
        database.j();
      }
    } finally {
      deleteAllStatement.h(stmt);
    }
  }

  @Override
  public String findNumberById(long orgId) {
    // Despite the method name, this returns the newest serverModifiedDate for the organization as
    // raw text. It returns null both when no row exists and when that column is NULL.
    final String _sql = "SELECT serverModifiedDate FROM SalesEntity WHERE organizationId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final u_2 _statement = u_2.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    database.d();
    final Cursor _cursor = b_2.b(database, _statement, false, null);
    try {
      final String _result;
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
      // The cursor is closed before the statement is released, on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PaymentDetailModel> findPaymentsByNumber(String saleId, long orgId) {
    // Two row sources are merged without removing duplicates. The first gives payments linked to
    // the sale (isAdjusted 0, with the account name). The second gives sales returns (isAdjusted
    // 1, no account name), matched where the link's payment key equals saleId. Because the WHERE
    // tests PE.orgId and SRE.orgId, link rows whose joined row is missing fall out despite the
    // LEFT JOINs.
    final String _sql = "SELECT LE.amount, PE.dateOfPayment AS paymentDate, PE.paymentNo AS invNo, 0 isAdjusted, PAE.nameOfAccount AS accountName FROM LinkWithPaymentEntity AS LE LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = LE.uniqueKeyFKPaymentEntity LEFT JOIN AccountsEntity AS PAE ON PAE.uniqueKeyOfAccount = PE.uniqueKeyFKAccount WHERE PE.orgId =? AND uniqueKeyLinkWithAccountEntity = ? AND transactionLinkType != 26 UNION ALL SELECT LE.amount, SRE.createDate AS paymentDate, SRE.salesReturnFormatNumber AS invNo, 1 isAdjusted, NULL AS accountName FROM LinkWithPaymentEntity AS LE LEFT JOIN SalesReturnEntity AS SRE ON SRE.uniqueKeySalesReturn = LE.uniqueKeyLinkWithAccountEntity WHERE SRE.orgId =? AND uniqueKeyFKPaymentEntity = ? ";
    // Placeholders 1 and 3 take orgId and 2 and 4 take saleId, one pair for each half of the UNION
    // ALL. Reordering the SQL means rebinding all four.
    final u_2 _statement = u_2.d(_sql, 4);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    // A null saleId takes the g0 branch, so l is only ever given a non-null string. The same
    // pattern repeats for every nullable string argument in this class.
    if (saleId == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, saleId);
    }
    _argIndex = 3;
    _statement.A(_argIndex, orgId);
    _argIndex = 4;
    if (saleId == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, saleId);
    }
    database.d();
    final Cursor _cursor = b_2.b(database, _statement, false, null);
    try {
      // The list is sized to the cursor's row count so that filling it does not regrow it.
      final List<PaymentDetailModel> _result = new ArrayList<PaymentDetailModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentDetailModel _item;
        _item = new PaymentDetailModel();
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(0);
        _item.setAmount(_tmpAmount);
        final String _tmpPaymentDate;
        if (_cursor.isNull(1)) {
          _tmpPaymentDate = null;
        } else {
          _tmpPaymentDate = _cursor.getString(1);
        }
        _item.setPaymentDate(DateConverter.fromString(_tmpPaymentDate));
        final String _tmpInvNo;
        if (_cursor.isNull(2)) {
          _tmpInvNo = null;
        } else {
          _tmpInvNo = _cursor.getString(2);
        }
        _item.setInvNo(_tmpInvNo);
        final boolean _tmpIsAdjusted;
        // Column 3 is the literal 0 or 1 chosen by the UNION branch; any non-zero value becomes
        // true.
        _tmpIsAdjusted = _cursor.getInt(3) != 0;
        _item.setAdjusted(_tmpIsAdjusted);
        final String _tmpAccountName;
        if (_cursor.isNull(4)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(4);
        }
        _item.setAccountName(_tmpAccountName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String findStatus(String number, long orgId) {
    // Returns salesFormatNumber for the first row matching the ledger key and organization.
    // Further matches are ignored, and no match gives null.
    final String _sql = "SELECT salesFormatNumber FROM SalesEntity WHERE uniqueKeyFKLedger=? AND organizationId = ?";
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, number);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    database.d();
    final Cursor _cursor = b_2.b(database, _statement, false, null);
    try {
      final String _result;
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
  public SalesEntity findByNumberAndYear(String number, long orgId) {
    // Only the first matching row is mapped. Later matches are ignored, and an empty result
    // returns null rather than an empty entity.
    final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeyFKLedger = ? AND organizationId =?";
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    if (number == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, number);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    database.d();
    final Cursor _cursor = b_2.b(database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read, so they do not depend
      // on the column order of SELECT *.
      final int _cursorIndexOfSalesId = a_2.e(_cursor, "salesId");
      final int _cursorIndexOfSalesFormatNumber = a_2.e(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeySales = a_2.e(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKAccount = a_2.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = a_2.e(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = a_2.e(_cursor, "uniqueKeyFKLedger");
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
      final SalesEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new SalesEntity();
        final long _tmpSalesId;
        _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId);
        _result.setSalesId(_tmpSalesId);
        final String _tmpSalesFormatNumber;
        if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
          _tmpSalesFormatNumber = null;
        } else {
          _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        }
        _result.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpUniqueKeySales;
        if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
          _tmpUniqueKeySales = null;
        } else {
          _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        }
        _result.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
          _tmpUniqueKeyFKClient = null;
        } else {
          _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        }
        _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKSaleAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
          _tmpUniqueKeyFKSaleAccountKey = null;
        } else {
          _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
        }
        _result.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
        final String _tmpCreateDate;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmpCreateDate = null;
        } else {
          _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _result.setCreateDate(DateConverter.fromString(_tmpCreateDate));
        final double _tmpAmount;
        // Numeric columns are read without a NULL check, so a NULL there is never mapped to a null
        // field.
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final boolean _tmpInvoiceGenerated;
        _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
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
        final String _tmpDeviceCreatedDate;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpDeviceCreatedDate = null;
        } else {
          _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        // Each date column has its own converter. createDate uses DateConverter, deviceCreatedDate
        // uses DeviceDateConverter and serverModifiedDate uses ServerDateConverter. Changing one
        // pairing changes how that column's text is read.
        _result.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmpDeviceCreatedDate));
        final Date _tmpServerModifiedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.fromString(_tmp);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpUniqueFKEstimate;
        if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
          _tmpUniqueFKEstimate = null;
        } else {
          _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
        }
        _result.setUniqueFKEstimate(_tmpUniqueFKEstimate);
        final String _tmpHeaderInvoice;
        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
          _tmpHeaderInvoice = null;
        } else {
          _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        }
        _result.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
          _tmpFooterInvoice = null;
        } else {
          _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        }
        _result.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final String _tmpInvoiceRefNo;
        if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
          _tmpInvoiceRefNo = null;
        } else {
          _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
        }
        _result.setInvoiceRefNo(_tmpInvoiceRefNo);
        final String _tmpPoNumber;
        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
          _tmpPoNumber = null;
        } else {
          _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        }
        _result.setPoNumber(_tmpPoNumber);
        final Date _tmpPoDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPoDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPoDate);
        }
        // poDate is parsed with DueDateConverter, the same converter as dueDate, not with
        // DateConverter.
        _tmpPoDate = DueDateConverter.fromString(_tmp_1);
        _result.setPoDate(_tmpPoDate);
        final String _tmpTermAndCondition;
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _tmpTermAndCondition = null;
        } else {
          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        }
        _result.setTermAndCondition(_tmpTermAndCondition);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _result.setUserCustomFields(_tmpUserCustomFields);
        final Date _tmpDueDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDueDate);
        }
        _tmpDueDate = DueDateConverter.fromString(_tmp_2);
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
        final boolean _tmpIsFromPOSMode;
        _tmpIsFromPOSMode = _cursor.getInt(_cursorIndexOfIsFromPOSMode) != 0;
        _result.setFromPOSMode(_tmpIsFromPOSMode);
        final String _tmpSriLankaInvoiceDetails;
        if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
          _tmpSriLankaInvoiceDetails = null;
        } else {
          _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
        }
        _result.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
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
  public int countByNumberAndYear(String ledgerId, long orgId) {
    // Counts sales for the client key that still have an outstanding amount: the grouped sale's
    // amount minus the summed amounts of its joined link rows must stay above zero. For example,
    // amount 100 with joined link amounts summing to 40 leaves 60 and is counted; links summing to
    // 100 leave 0 and are not. The CASE turns the NULL amount of an unmatched LEFT JOIN row into
    // 0, so a sale with no joined links counts whenever its amount is positive. The key goes
    // through LIKE, so any % or _ in it acts as a wildcard.
    final String _sql = "SELECT COUNT(*) FROM (SELECT uniqueKeySales FROM SalesEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity OR LPE.uniqueKeyFKPaymentEntity WHERE SE.uniqueKeyFKClient LIKE ? AND SE.organizationId = ? GROUP BY SE.uniqueKeySales HAVING SE.amount - SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) > 0) ";
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    if (ledgerId == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, ledgerId);
    }
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    database.d();
    final Cursor _cursor = b_2.b(database, _statement, false, null);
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
  public int countByYear(long orgId) {
    // Adds the organization's sales count to its sales-return count, for example 5 sales and 2
    // returns give 7. orgId is bound to both sub-selects.
    final String _sql = "SELECT (SELECT COUNT(*) FROM SalesEntity WHERE organizationId =?) + (SELECT COUNT(*) from SalesReturnEntity WHERE orgId =?)";
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    _statement.A(_argIndex, orgId);
    database.d();
    final Cursor _cursor = b_2.b(database, _statement, false, null);
    try {
      final int _result;
      // A SELECT without FROM yields exactly one row, so the 0 fallback only matters if the cursor
      // comes back empty.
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
  public long insertSale(SalesEntity sales) {
    database.d();
    // e() is paired with j() in the finally. F() is reached only after l(sales) returns, so an
    // exception from the adapter skips F() and still reaches j().
    database.e();
    try {
      final long _result = insertAdapter.l(sales);
      database.F();
      // The adapter's return value is returned unchanged after F().
      return _result;
    } finally {
      database.j();
    }
  }
}
