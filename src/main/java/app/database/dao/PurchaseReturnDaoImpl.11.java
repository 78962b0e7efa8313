package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAccountEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// Read queries for purchase returns: return records, account links, counts and balances.
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {
  private final RoomDatabase __db;

  /**
   * Loads the returns whose unique key is in ids, limited to one organisation. Keys that match no
   * row are left out, and the order of the result follows the cursor, not the order of ids.
   */
  @Override
  public List<PurchaseReturnEntity> getReturnsByIds(List<String> ids, long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    // A null list still reserves one placeholder, bound to NULL below. IN (NULL) matches no row,
    // so a null list returns an empty result instead of malformed SQL.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // orgId always takes the last slot, after all the key placeholders. For example, three keys
    // build "IN (?,?,?) AND orgId=?" with four arguments, and orgId binds at index 4. An empty
    // list gives one argument, and orgId binds at index 1.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    if (ids == null) {
      _statement.bindNull(1);
    } else {
      int _argIndex = 1;
      for (String _item : ids) {
        // A null entry binds NULL, which IN never matches, so that entry contributes no rows
        // rather than failing.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    _statement.bindLong(_argCount, orgId);
    // This query blocks the calling thread, and Room rejects it inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
      final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
      final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
      final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
      final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
      // The list is presized to the row count, so it is never resized while rows are added.
      final List<PurchaseReturnEntity> _result = new ArrayList<PurchaseReturnEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseReturnEntity _item_1;
        _item_1 = new PurchaseReturnEntity();
        _item_1.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
        final String _tmpPurchaseFormatNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
          _tmpPurchaseFormatNumber = null;
        } else {
          _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
        }
        _item_1.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
        final String _tmpPurchaseReturnFormatNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
          _tmpPurchaseReturnFormatNumber = null;
        } else {
          _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        }
        _item_1.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
          _tmpUniqueKeyPurchaseReturn = null;
        } else {
          _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        }
        _item_1.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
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
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
        } else {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        }
        _item_1.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item_1.setCreateDate(DateConverter.toDate(_tmp));
        // amount, productAmount and balance are read without a NULL check, so a NULL column
        // becomes 0.0. In the same way, orgId, enable, pushFlag and discountOnFlag become 0 when
        // NULL.
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item_1.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _item_1.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
        final String _tmpUniqueFKPurchaseEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
          _tmpUniqueFKPurchaseEntity = null;
        } else {
          _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
        }
        _item_1.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _item_1.setUserCustomFields(_tmpUserCustomFields);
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
        _item_1.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        final String _tmpTermAndCondition;
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _tmpTermAndCondition = null;
        } else {
          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        }
        _item_1.setTermAndCondition(_tmpTermAndCondition);
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        // A stored integer is mapped to a boolean here: any nonzero value is true, and 0 or NULL
        // is false.
        _tmpInvoiceProductAvailable = _tmp_3 != 0;
        _item_1.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the PurchaseReturnMapping rows that point at one purchase invoice within the
   * organisation.
   */
  @Override
  public Integer getReturnCount(String invoiceKey, long orgId) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseReturnMapping WHERE uniqueKeyPurchase =? AND orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null invoiceKey binds NULL, and "= NULL" matches nothing, so the count is 0.
    if (invoiceKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, invoiceKey);
    }
    _statement.bindLong(2, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // COUNT(*) always returns exactly one non-NULL row, so in practice the result is 0 or more.
      // The null branches cover only the general cursor shape.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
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

  /**
   * Loads one return together with the name and type of the account it is posted to. Returns null
   * when no return has that key in the organisation. If several rows match, only the first is
   * used.
   */
  @Override
  public PurchaseReturnAccountEntity getAccountEntry(String entryKey, long orgId) {
    final String _sql = "SELECT SRE.orgId, SRE.purchaseReturnFormatNumber, SRE.uniqueKeyPurchaseReturn, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeyFKLedger, SRE.uniqueKeyFKPurchaseReturnAccountKey, SRE.createDate, SRE.amount, SRE.productAmount, SRE.balance, SRE.enable, SRE.pushFlag, SRE.deviceCreatedDate, SRE.userCustomFields, SRE.serverModifiedDate,SRE.headerInvoice, SRE.footerInvoice, SRE.notes, SRE.discountOnFlag, SRE.invoiceProductAvailable, SRE.termAndCondition,SRE.invoiceProductAvailable, AE.accountType, AE.uniqueKeyOfAccount, AE.nameOfAccount FROM PurchaseReturnEntity SRE LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = SRE.uniqueKeyFKPurchaseReturnAccountKey WHERE SRE.orgId=? AND SRE.uniqueKeyPurchaseReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // orgId is bound first and entryKey second because the WHERE clause tests SRE.orgId before
    // uniqueKeyPurchaseReturn.
    _statement.bindLong(_argIndex, orgId);
    if (entryKey == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, entryKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = 0;
      final int _cursorIndexOfPurchaseReturnFormatNumber = 1;
      final int _cursorIndexOfUniqueKeyPurchaseReturn = 2;
      final int _cursorIndexOfUniqueKeyFKAccount = 3;
      final int _cursorIndexOfUniqueKeyFKClient = 4;
      final int _cursorIndexOfUniqueKeyFKLedger = 5;
      final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = 6;
      final int _cursorIndexOfCreateDate = 7;
      final int _cursorIndexOfAmount = 8;
      final int _cursorIndexOfProductAmount = 9;
      final int _cursorIndexOfBalance = 10;
      final int _cursorIndexOfEnable = 11;
      final int _cursorIndexOfPushFlag = 12;
      final int _cursorIndexOfDeviceCreatedDate = 13;
      // userCustomFields comes before serverModifiedDate here, matching the SELECT order rather
      // than the field order of the entity.
      final int _cursorIndexOfUserCustomFields = 14;
      final int _cursorIndexOfServerModifiedDate = 15;
      final int _cursorIndexOfHeaderInvoice = 16;
      final int _cursorIndexOfFooterInvoice = 17;
      final int _cursorIndexOfNotes = 18;
      final int _cursorIndexOfDiscountOnFlag = 19;
      final int _cursorIndexOfInvoiceProductAvailable = 20;
      final int _cursorIndexOfTermAndCondition = 21;
      // The SELECT lists invoiceProductAvailable twice, at positions 20 and 22, so position 22 is
      // never read and the account columns start at 23. These fixed indices must follow the SELECT
      // order exactly; adding or removing a column shifts every index after it.
      final int _cursorIndexOfAccountType = 23;
      final int _cursorIndexOfUniqueKeyOfAccount = 24;
      final int _cursorIndexOfNameOfAccount = 25;
      final PurchaseReturnAccountEntity _result;
      // moveToFirst is false when nothing matched, and that case leads to the null result below.
      if (_cursor.moveToFirst()) {
        _result = new PurchaseReturnAccountEntity();
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        final String _tmpPurchaseReturnFormatNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
          _tmpPurchaseReturnFormatNumber = null;
        } else {
          _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        }
        _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
          _tmpUniqueKeyPurchaseReturn = null;
        } else {
          _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        }
        _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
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
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
        } else {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        }
        _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _result.setCreateDate(DateConverter.toDate(_tmp));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _result.setUserCustomFields(_tmpUserCustomFields);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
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
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        _tmpInvoiceProductAvailable = _tmp_3 != 0;
        _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
        final String _tmpTermAndCondition;
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _tmpTermAndCondition = null;
        } else {
          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        }
        _result.setTermAndCondition(_tmpTermAndCondition);
        // Because of the LEFT JOIN, a return with no matching account gives NULL in these three
        // columns. The Android cursor reads NULL as 0 through getInt and getLong, so accountType
        // and uniqueKeyOfAccount become 0 while nameOfAccount becomes null.
        _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _result.setUniqueKeyOfAccount(_cursor.getLong(_cursorIndexOfUniqueKeyOfAccount));
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _result.setNameOfAccount(_tmpNameOfAccount);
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
   * Counts the returns recorded against one purchase invoice, matched through
   * uniqueFKPurchaseEntity, within the organisation.
   */
  @Override
  public Integer getAccountCount(String invoiceUniqueKey, long orgId) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseReturnEntity WHERE uniqueFKPurchaseEntity =? AND orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (invoiceUniqueKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, invoiceUniqueKey);
    }
    _statement.bindLong(2, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // This follows the same rule as getReturnCount: COUNT(*) yields one row, so an unmatched key
      // gives 0, not null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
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

  /**
   * Lists the returns of one party that still carry an open balance, oldest first, optionally
   * starting at fromDate. Each row is shaped as an invoice balance so it can be listed alongside
   * other invoice types.
   */
  @Override
  public List<InvoiceBalanceEntity> getBalancesSince(String partyKey, Date fromDate,
      long orgId) {
    // There are five parameters in textual order: orgId, fromDate twice and partyKey twice. When
    // fromDate is NULL the CASE yields 1, so no date filter is applied. paidAmount sums the
    // amounts of linked payment rows, and a return with no links counts as 0 paid. HAVING keeps
    // only returns with a positive remainder. For example, amount 500 with links of 200 and 100
    // gives balanceAmount 200 and the row is kept; links totalling 500 give 0 and the row is
    // dropped. The outer ORDER BY sets the final order of the list.
    final String _sql = "SELECT * FROM (SELECT uniqueKeyPurchaseReturn AS uniqueKeyInvoice, purchaseReturnFormatNumber AS invoiceNo,0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 3 AS invoiceAccountType FROM (SELECT SRE.uniqueKeyPurchaseReturn, SRE.uniqueKeyFKClient, SRE.purchaseReturnFormatNumber, SRE.createDate, SRE.deviceCreatedDate, SRE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM PurchaseReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SRE.orgId=? AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY SRE.uniqueKeyPurchaseReturn HAVING invoiceAmount - paidAmount > 0 ORDER BY createDate ASC, deviceCreatedDate ASC) WHERE uniqueKeyClient =?) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // fromDate is converted once for the "? IS NULL" test and again for the ">= ?" comparison, so
    // both placeholders get the same value. createDate is compared as text against the converter's
    // output, so the filter only follows date order if that text format sorts chronologically.
    String _tmp = DateConverter.fromDate(fromDate);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    _tmp = DateConverter.fromDate(fromDate);
    if (_tmp == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, _tmp);
    }
    // partyKey is bound to the inner and the outer uniqueKeyClient filter. A null key binds NULL,
    // and "= NULL" is never true, so the result is an empty list.
    if (partyKey == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, partyKey);
    }
    if (partyKey == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, partyKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
      // Each balance row maps to one item, and an empty cursor gives an empty list, never null.
      final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InvoiceBalanceEntity _item;
        _item = new InvoiceBalanceEntity();
        final String _tmpUniqueKeyInvoice;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
          _tmpUniqueKeyInvoice = null;
        } else {
          _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        }
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpInvoiceNo;
        if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
          _tmpInvoiceNo = null;
        } else {
          _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        }
        _item.setInvoiceNo(_tmpInvoiceNo);
        // linkType and invoiceAccountType are fixed literals in the SQL, so every row from this
        // query carries the same two values.
        _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInvoiceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInvoiceCreatedDate);
        }
        _item.setInvoiceCreatedDate(DateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DateConverter.toDate(_tmp_2));
        _item.setInvoiceAmount(_cursor.getDouble(_cursorIndexOfInvoiceAmount));
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        _item.setBalanceAmount(_cursor.getDouble(_cursorIndexOfBalanceAmount));
        _item.setInvoiceAccountType(_cursor.getInt(_cursorIndexOfInvoiceAccountType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
