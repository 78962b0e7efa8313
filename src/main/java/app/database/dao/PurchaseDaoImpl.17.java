package app.database.dao;

import X.RoomDatabase;
import X.RoomSQLiteQuery;

import a0.CursorUtil;
import a0.DBUtil;
import a0.StringUtil;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import z0.DateConverter;
import z0.DeviceDateConverter;
import z0.DueDateConverter;
import z0.ServerDateConverter;

/**
 * Read queries over PurchaseEntity against one RoomDatabase. Every method binds its arguments,
 * reads the whole cursor into memory, and then closes the cursor and releases the statement before
 * returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDaoImpl implements PurchaseDao {
  private final RoomDatabase __db;

  @Override
  public List<String> getPurchaseKeysByKeysAndOrg(final List<String> uniqueKeyList, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT uniqueKeyPurchase FROM PurchaseEntity WHERE uniqueKeyPurchase IN (");
    // A null list still yields one placeholder, so the IN list has a slot, and the null branch
    // below fills it at index 1.
    final int _inputSize = uniqueKeyList == null ? 1 : uniqueKeyList.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId =");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
    int _argIndex = 1;
    if (uniqueKeyList == null) {
      _statement.g0(_argIndex);
    } else {
      for (String _item : uniqueKeyList) {
        if (_item == null) {
          _statement.g0(_argIndex);
        } else {
          _statement.l(_argIndex, _item);
        }
        // The index advances for null items too, so each key stays in the slot that matches its
        // place in the list.
        _argIndex++;
      }
    }
    // orgId always takes the last slot, after every key slot. Example: three keys fill slots 1 to
    // 3 and orgId goes to slot 4, which matches an _argCount of 4. Setting the index here keeps
    // this true whatever the loop left it at.
    _argIndex = 1 + _inputSize;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      // Rows are copied as they come with no de-duplication, so two stored rows with the same key
      // and orgId give that key twice.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /*
   * Client keys of the organisation's purchases that still have an unpaid balance.
   */
  @Override
  public List<String> getPurchaseKeysForOrg(final long orgid) {
    // The inner query totals the linked payments for each purchase, counting a purchase with no
    // payments as 0 paid. Balance is amount minus that total. Example: amount 100 with payments of
    // 30 and 20 gives a balance of 50, so the client is listed, while a fully paid purchase gives
    // 0 and is dropped. Balances are worked out across all organisations and filtered by orgId
    // afterwards. The final GROUP BY returns each client key once, even when that client has
    // several open purchases.
    final String _sql = "SELECT MPE.unqiueKeyFKClient FROM PurchaseEntity AS MPE LEFT JOIN (SELECT uniqueKeyPurchase,  amount - paidAmount AS bal FROM (SELECT PE.uniqueKeyPurchase , SUM(CASE WHEN LP.amount IS NULL THEN 0 ELSE LP.amount END) AS paidAmount, PE.amount FROM PurchaseEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LP ON LP.uniqueKeyLinkWithAccountEntity = PE.uniqueKeyPurchase GROUP BY PE.uniqueKeyPurchase)) AS DE ON MPE.uniqueKeyPurchase = DE.uniqueKeyPurchase LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MPE.uniqueKeyTransactionFKAccountKey WHERE DE.bal > 0 AND MPE.orgId =? GROUP BY MPE.unqiueKeyFKClient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    _statement.A(_argIndex, orgid);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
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

  @Override
  public PurchaseEntity getPurchaseByUniqueKey(final String uniqueKeyPurchase) {
    // Several rows may share a purchase key. This ordering makes the row with the newest
    // createDate the one returned, and on a tie the one with the highest purchaseId.
    final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase = ? ORDER BY createDate DESC,purchaseId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyPurchase == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, uniqueKeyPurchase);
    }
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
      final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.e(_cursor, "unqiueKeyFKClient");
      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
      final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
      final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
      final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
      final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
      final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
      final int _cursorIndexOfRefNo = CursorUtil.e(_cursor, "refNo");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
      final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
      final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
      final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
      final PurchaseEntity _result;
      // Only the first row after the ordering is mapped, and when no row matches the result is
      // null.
      if (_cursor.moveToFirst()) {
        _result = new PurchaseEntity();
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        _result.setPurchaseId(_tmpPurchaseId);
        final String _tmpPurchaseNo;
        if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
          _tmpPurchaseNo = null;
        } else {
          _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
        }
        _result.setPurchaseNo(_tmpPurchaseNo);
        final String _tmpUniqueKeyPurchase;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
          _tmpUniqueKeyPurchase = null;
        } else {
          _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        }
        _result.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUnqiueKeyFKClient;
        if (_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
          _tmpUnqiueKeyFKClient = null;
        } else {
          _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
        }
        _result.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
        final String _tmpUniqueKeyTransactionFKAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
          _tmpUniqueKeyTransactionFKAccountKey = null;
        } else {
          _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        }
        _result.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        final Date _tmpCreateDate;
        // createDate is stored as text and turned into a Date here. deviceCreateDate,
        // serverModifiedDate and dueDate each go through their own converter class, so keep each
        // column paired with its converter when adding or moving fields.
        _tmpCreateDate = DateConverter.a(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DeviceDateConverter.a(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = ServerDateConverter.a(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpInvoiceGenerated;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // Any nonzero stored value reads as true, not just 1.
        _tmpInvoiceGenerated = _tmp_3 != 0;
        _result.setInvoiceGenerated(_tmpInvoiceGenerated);
        final int _tmpTaxOnFlag;
        _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
        _result.setTaxOnFlag(_tmpTaxOnFlag);
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final int _tmpTaxType;
        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
        _result.setTaxType(_tmpTaxType);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final String _tmpRefNo;
        if (_cursor.isNull(_cursorIndexOfRefNo)) {
          _tmpRefNo = null;
        } else {
          _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
        }
        _result.setRefNo(_tmpRefNo);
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
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        }
        final Date _tmpDueDate;
        _tmpDueDate = DueDateConverter.a(_tmp_4);
        _result.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _result.setDueDateFlag(_tmpDueDateFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
