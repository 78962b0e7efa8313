package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;

import java.util.ArrayList;
import java.util.List;

import converter.DateConverter;

/**
 * Room DAO over a RoomDatabase: reads purchases together with purchase returns, inserts purchases
 * and runs one shared single-argument statement.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity_1;

  private final SharedSQLiteStatement __preparedStmtOfClearPurchaseJunkTable_1;

  @Override
  public List<PurchaseClientEntity> getPurchaseClientsByKeys(List<String> uniqueKeyPurchase,
      long orgId) {
    final StringBuilder _stringBuilder = StringUtil.b();
    // Both SELECTs of the UNION ALL must list the same number of columns in the same order,
    // because the outer names come from the first SELECT only. The cursor lookups below depend on
    // those names.
    _stringBuilder.append("SELECT * FROM (SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag,PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn  FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE PE.orgId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND uniqueKeyPurchase IN (");
    // A null list still gets one placeholder, which is later bound to NULL. IN (NULL) matches no
    // row, so a null list yields an empty result. An empty list appends no placeholders and leaves
    // "IN ()", which SQLite treats as matching nothing.
    final int _inputSize = uniqueKeyPurchase == null ? 1 : uniqueKeyPurchase.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // A return has no due date, so the two '' literals fill the dueDate and dueDateFlag positions.
    // Read with getInt, '' in the flag column gives 0.
    _stringBuilder.append(")UNION ALL SELECT PRE.uniqueKeyFKPurchaseReturnAccountKey AS uniqueKeyTransactionFKAccountKey, PRE.uniqueKeyFKAccount, PRE.pushFlag, PRE.invoiceProductAvailable AS invoiceGenerated,round(PRE.amount - IBV.paidAmount, 2) AS balance, PRE.uniqueKeyFKLedger, PRE.createDate, PRE.serverModifiedDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.orgId,PRE.amount, PRE.purchaseReturnId AS purchaseId, PRE.purchaseReturnFormatNumber AS purchaseNo, PRE.uniqueKeyPurchaseReturn AS uniqueKeyPurchase, PRE.uniqueKeyFKClient, PRE.notes, '', '', PRE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 1 AS isPurchaseReturn  FROM PurchaseReturnEntity AS PRE LEFT JOIN ClientEntity AS CE ON PRE.uniqueKeyFKClient == CE.uniqueKeyClient  LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PRE.uniqueKeyPurchaseReturn AND IBV.type = 4 WHERE PRE.orgId =");
    _stringBuilder.append("?");
    // The same key list filters the returns branch, so one call finds both purchases and returns
    // whose key is in the list.
    _stringBuilder.append(" AND uniqueKeyPurchase IN (");
    final int _inputSize_1 = uniqueKeyPurchase == null ? 1 : uniqueKeyPurchase.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The ORDER BY sits on the outer query so it sorts the combined rows: newest createDate first,
    // with ties broken by deviceCreateDate.
    _stringBuilder.append(")) ORDER BY createDate DESC, deviceCreateDate DESC");
    final String _sql = _stringBuilder.toString();
    // Each branch has one orgId plus one placeholder per key. With 3 keys this gives 1 + 3 + 1 + 3
    // = 8 arguments.
    final int _argCount = 1 + _inputSize + 1 + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (uniqueKeyPurchase == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : uniqueKeyPurchase) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The index comes from _inputSize, not from the loop counter, so the second orgId still lands
    // right when the list is null. With 3 keys, orgId goes at 5 and the keys at 6 to 8.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2 + _inputSize + 1;
    if (uniqueKeyPurchase == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_1 : uniqueKeyPurchase) {
        if (_item_1 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_1);
        }
        _argIndex++;
      }
    }
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
      final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
      final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
      final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
      final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
      final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
      final int _cursorIndexOfClientType = CursorUtil.e(_cursor, "clientType");
      final int _cursorIndexOfOrgName = CursorUtil.e(_cursor, "orgName");
      final int _cursorIndexOfEmail = CursorUtil.e(_cursor, "email");
      final int _cursorIndexOfNumber = CursorUtil.e(_cursor, "number");
      final int _cursorIndexOfAddress = CursorUtil.e(_cursor, "address");
      final int _cursorIndexOfContactPersonName = CursorUtil.e(_cursor, "contactPersonName");
      final int _cursorIndexOfIsPurchaseReturn = CursorUtil.e(_cursor, "isPurchaseReturn");
      // The list is sized from the row count, so the loop adds exactly that many items.
      final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseClientEntity _item_2;
        _item_2 = new PurchaseClientEntity();
        final String _tmpUniqueKeyTransactionFKAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
          _tmpUniqueKeyTransactionFKAccountKey = null;
        } else {
          _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        }
        _item_2.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item_2.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        _item_2.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final boolean _tmpInvoiceGenerated;
        // Any nonzero stored value counts as true.
        _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
        _item_2.setInvoiceGenerated(_tmpInvoiceGenerated);
        _item_2.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item_2.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final java.util.Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.toDate(_tmp);
        _item_2.setCreateDate(_tmpCreateDate);
        final java.util.Date _tmpServerModifiedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverter.toDate(_tmp_1);
        _item_2.setServerModifiedDate(_tmpServerModifiedDate);
        final java.util.Date _tmpDeviceCreateDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.toDate(_tmp_2);
        _item_2.setDeviceCreateDate(_tmpDeviceCreateDate);
        _item_2.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_2.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item_2.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
        final String _tmpPurchaseNo;
        if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
          _tmpPurchaseNo = null;
        } else {
          _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
        }
        _item_2.setPurchaseNo(_tmpPurchaseNo);
        final String _tmpUniqueKeyPurchase;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
          _tmpUniqueKeyPurchase = null;
        } else {
          _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        }
        _item_2.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueKeyFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
          _tmpUniqueKeyFKClient = null;
        } else {
          _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        }
        _item_2.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item_2.setNotes(_tmpNotes);
        final java.util.Date _tmpDueDate;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDueDate);
        }
        _tmpDueDate = DateConverter.toDate(_tmp_3);
        _item_2.setDueDate(_tmpDueDate);
        _item_2.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _item_2.setUserCustomFields(_tmpUserCustomFields);
        // The client columns come from a LEFT JOIN. When no client matches, they are NULL, which
        // is why the string fields are null-checked.
        _item_2.setClientType(_cursor.getInt(_cursorIndexOfClientType));
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item_2.setOrgName(_tmpOrgName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item_2.setEmail(_tmpEmail);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _item_2.setNumber(_tmpNumber);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item_2.setAddress(_tmpAddress);
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        _item_2.setContactPersonName(_tmpContactPersonName);
        final boolean _tmpIsPurchaseReturn;
        // 1 marks a row from the purchase-return branch.
        _tmpIsPurchaseReturn = _cursor.getInt(_cursorIndexOfIsPurchaseReturn) != 0;
        _item_2.setPurchaseReturn(_tmpIsPurchaseReturn);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns whatever the insertion adapter's l() returns for this entity.
   */
  @Override
  public long insertPurchase(PurchaseEntity purchaseEntity) {
    __db.d();
    __db.e();
    try {
      // F() below is reached only when l() returns normally. If l() throws, F() is skipped, but
      // j() in the finally block still runs.
      final long _result = __insertionAdapterOfPurchaseEntity_1.l(purchaseEntity);
      __db.F();
      return _result;
    } finally {
      __db.j();
    }
  }

  /**
   * The single argument is accountKey. A null key is bound as SQL NULL, not as a string.
   */
  @Override
  public int countPurchasesByAccount(String accountKey) {
    __db.d();
    // The statement is borrowed from the shared holder. It must be handed back in the outer
    // finally so later callers can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearPurchaseJunkTable_1.b();
    int _argIndex = 1;
    if (accountKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accountKey);
    }
    try {
      __db.e();
      try {
        // Runs the shared update/delete statement and returns the number of affected rows.
        final int _result = _stmt.o();
        // As in insertPurchase, F() runs only when o() returns without throwing, and j() runs on
        // every path.
        __db.F();
        return _result;
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfClearPurchaseJunkTable_1.release(_stmt);
    }
  }
}
