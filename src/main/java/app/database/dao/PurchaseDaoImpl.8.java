package app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import converter.DateConverter;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This is the Room DAO implementation for purchases. It binds query parameters by position and
 * maps cursor rows onto PurchaseClientEntity by column name.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity;

  /**
   * Shared statements are compiled once and reused. Each acquire must be paired with a release, as
   * deletePurchase does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPurchases;

  private final SharedSQLiteStatement __preparedStmtOfClearPurchases;

  private final SharedSQLiteStatement __preparedStmtOfDeletePurchase;

  @Override
  public LiveData<List<PurchaseClientEntity>> observePurchaseClients(final int isEnable, final Date fromDate,
      final Date toDate, final Date fromDateAfterUpdate, final long orgId) {
    // Both branches of the UNION ALL must list their columns in the same order. The result takes
    // its column names from the first SELECT, and the cursor reads by those names. Returns supply
    // literal placeholders for dueDate and dueDateFlag, map invoiceProductAvailable onto
    // invoiceGenerated, and are marked with isPurchaseReturn = 1. Each branch joins
    // InvoiceBalanceView on its own type value, 3 for purchases and 4 for returns. Changing one
    // changes which balance rows that branch shows.
    final String _sql = "SELECT * FROM (SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag,PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn  FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >=? END AND PE.enable = ? AND PE.orgId=? UNION ALL SELECT PRE.uniqueKeyFKPurchaseReturnAccountKey AS uniqueKeyTransactionFKAccountKey, PRE.uniqueKeyFKAccount, PRE.pushFlag, PRE.invoiceProductAvailable AS invoiceGenerated,round(PRE.amount - IBV.paidAmount, 2) AS balance, PRE.uniqueKeyFKLedger, PRE.createDate, PRE.serverModifiedDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.orgId,PRE.amount, PRE.purchaseReturnId AS purchaseId, PRE.purchaseReturnFormatNumber AS purchaseNo, PRE.uniqueKeyPurchaseReturn AS uniqueKeyPurchase, PRE.uniqueKeyFKClient, PRE.notes, '', '', PRE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 1 AS isPurchaseReturn  FROM PurchaseReturnEntity AS PRE LEFT JOIN ClientEntity AS CE ON PRE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PRE.uniqueKeyPurchaseReturn AND IBV.type = 4 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PRE.createDate >=? END AND PRE.enable = ? AND PRE.orgId=?) ORDER BY createDate DESC, deviceCreateDate DESC";
    // There are sixteen placeholders, eight per branch, bound in the order they appear: fromDate,
    // toDate, fromDate, toDate for the range test, then fromDateAfterUpdate twice for the lower
    // bound, then isEnable and orgId. Any edit to either WHERE clause must keep this count and
    // order in step with the binds below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
    int _argIndex = 1;
    // A NULL bound here turns off the range test, because the CASE yields 1 when either end of the
    // range is NULL. Both fromDate and toDate are needed for the range to apply. Dates are
    // compared as stored text, so BETWEEN and >= follow calendar order only if DateConverter's
    // text form sorts that way.
    final String _tmp = DateConverter.dateToString(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = DateConverter.dateToString(toDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = DateConverter.dateToString(fromDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp_2);
    }
    _argIndex = 4;
    final String _tmp_3 = DateConverter.dateToString(toDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp_3);
    }
    _argIndex = 5;
    // A NULL bound here leaves out the createDate >= lower bound. When both this bound and the
    // range are set, a row must pass both.
    final String _tmp_4 = DateConverter.dateToString(fromDateAfterUpdate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp_4);
    }
    _argIndex = 6;
    final String _tmp_5 = DateConverter.dateToString(fromDateAfterUpdate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp_5);
    }
    _argIndex = 7;
    _statement.bindLong( _argIndex, isEnable);
    _argIndex = 8;
    _statement.bindLong( _argIndex, orgId);
    // The returns branch repeats the same eight values, because its placeholders are numbered
    // after those of the purchase branch.
    _argIndex = 9;
    final String _tmp_6 = DateConverter.dateToString(fromDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp_6);
    }
    _argIndex = 10;
    final String _tmp_7 = DateConverter.dateToString(toDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp_7);
    }
    _argIndex = 11;
    final String _tmp_8 = DateConverter.dateToString(fromDate);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp_8);
    }
    _argIndex = 12;
    final String _tmp_9 = DateConverter.dateToString(toDate);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp_9);
    }
    _argIndex = 13;
    final String _tmp_10 = DateConverter.dateToString(fromDateAfterUpdate);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp_10);
    }
    _argIndex = 14;
    final String _tmp_11 = DateConverter.dateToString(fromDateAfterUpdate);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString( _argIndex, _tmp_11);
    }
    _argIndex = 15;
    _statement.bindLong( _argIndex, isEnable);
    _argIndex = 16;
    _statement.bindLong( _argIndex, orgId);
    // The LiveData re-runs the query whenever any of the four listed tables or views changes. A
    // table added to the SQL must also be added here, or changes to it won't refresh observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PurchaseEntity","ClientEntity","InvoiceBalanceView","PurchaseReturnEntity"}, false, new Callable<List<PurchaseClientEntity>>() {
      @Override
      public List<PurchaseClientEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Lookups are by column name and throw if a name is absent. The aliases in the SQL, such
          // as uniqueKeyFKClient and isPurchaseReturn, must therefore stay as they are.
          final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
          final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
          final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          final int _cursorIndexOfIsPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchaseReturn");
          // The list is sized from the row count up front. An empty result gives an empty list,
          // never null.
          final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PurchaseClientEntity _item;
            _item = new PurchaseClientEntity();
            final String _tmpUniqueKeyTransactionFKAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpUniqueKeyTransactionFKAccountKey = null;
            } else {
              _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final boolean _tmpInvoiceGenerated;
            // The value is stored as an integer, and any nonzero value reads as true.
            _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
            _item.setInvoiceGenerated(_tmpInvoiceGenerated);
            // balance is NULL when no InvoiceBalanceView row matches the LEFT JOIN. It is read
            // with getDouble without an isNull check, so no null reaches setBalance.
            _item.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final Date _tmpCreateDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // Dates are read back as text and turned into Date objects by DateConverter.
            _tmpCreateDate = DateConverter.stringToDate(_tmp_1);
            _item.setCreateDate(_tmpCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = DateConverter.stringToDate(_tmp_2);
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final Date _tmpDeviceCreateDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpDeviceCreateDate = DateConverter.stringToDate(_tmp_3);
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _item.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            final String _tmpPurchaseNo;
            if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
              _tmpPurchaseNo = null;
            } else {
              _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
            }
            _item.setPurchaseNo(_tmpPurchaseNo);
            final String _tmpUniqueKeyPurchase;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpUniqueKeyPurchase = null;
            } else {
              _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item.setNotes(_tmpNotes);
            final Date _tmpDueDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
            }
            _tmpDueDate = DateConverter.stringToDate(_tmp_4);
            _item.setDueDate(_tmpDueDate);
            _item.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _item.setUserCustomFields(_tmpUserCustomFields);
            // clientType comes through a LEFT JOIN and is read with getInt without an isNull
            // check. The client's text columns, by contrast, become null when no client matches.
            _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item.setOrgName(_tmpOrgName);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.setNumber(_tmpNumber);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpContactPersonName;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item.setContactPersonName(_tmpContactPersonName);
            final boolean _tmpIsPurchaseReturn;
            // This flag separates return rows from purchase rows in the merged list: the SQL sets
            // 0 for purchases and 1 for returns.
            _tmpIsPurchaseReturn = _cursor.getInt(_cursorIndexOfIsPurchaseReturn) != 0;
            _item.setPurchaseReturn(_tmpIsPurchaseReturn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every re-run of this Callable reuses the same statement. It is therefore released only
      // when the Callable itself is collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one row per purchase for the given account that still has an open amount or a
   * returnable quantity, with client details attached, newest first. This is a one-off blocking
   * read, unlike observePurchaseClients.
   */
  @Override
  public List<PurchaseClientEntity> getPurchaseClientsByDate(final String uniqueKeyAccount,
      final Date fromDate, final long orgId) {
    // The inner subquery keeps only purchases that still have something left to return. Purchases
    // with invoiceGenerated = 1 qualify when at least one line item has remainingQty above zero in
    // PurchaseReturnMappingView. The WHERE conditions on PPE and PRM drop purchases with no
    // matching line, even though those tables are LEFT JOINed. Purchases with invoiceGenerated = 0
    // qualify when their amount exceeds the sum of their return amounts, and no returns count as
    // 0. For example, an amount of 100 with returns of 30 and 70 leaves 0 and is dropped, while a
    // single return of 30 leaves 70 and is kept. The two branches split on invoiceGenerated, so a
    // purchase does not appear in both.
    final String _sql = "SELECT PE.serverModifiedDate, PE.createDate, PE.deviceCreateDate, PE.uniqueKeyFKLedger, PE.amount, round(PE.amount - IBV.paidAmount, 2) AS balance, PE.invoiceGenerated, PE.orgId, PE.pushFlag,PE.purchaseId,  PE.purchaseNo, PE.uniqueKeyFKAccount, PE.unqiueKeyFKClient AS uniqueKeyFKClient, PE.uniqueKeyPurchase, PE.uniqueKeyTransactionFKAccountKey, PE.notes, PE.dueDate, PE.dueDateFlag, PE.userCustomFields, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isPurchaseReturn FROM (SELECT IPE.* FROM PurchaseEntity AS IPE LEFT JOIN PurchaseProductEntity PPE ON IPE.uniqueKeyPurchase = PPE.uniqueKeyPurchase  LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseLineItemId = PPE.uniqueKeyPurchaseProduct WHERE PPE.orgId =? AND PRM.remainingQty > 0 AND IPE.invoiceGenerated =1 GROUP BY IPE.uniqueKeyPurchase UNION ALL SELECT IPE.* FROM PurchaseEntity AS IPE  LEFT JOIN PurchaseReturnEntity PRE ON IPE.uniqueKeyPurchase = PRE.uniqueFKPurchaseEntity WHERE IPE.orgId =? AND IPE.invoiceGenerated = 0 GROUP BY IPE.uniqueKeyPurchase HAVING IPE.amount - SUM(CASE WHEN PRE.amount NOT NULL THEN PRE.amount ELSE 0 END) > 0) AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE PE.orgId =? AND uniqueKeyFKAccount =? AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >= ? END ORDER BY PE.createDate DESC , PE.deviceCreateDate DESC";
        // There are six placeholders: orgId for each of the two inner branches and for the outer
        // query, then the account key, then fromDate twice for the optional lower bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 4;
        // A null account key is bound as NULL. In SQL, uniqueKeyFKAccount = NULL is never true, so
        // a null key returns an empty list.
        if (uniqueKeyAccount == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, uniqueKeyAccount);
        }
        _argIndex = 5;
        final String _tmp = DateConverter.dateToString(fromDate);
        if (_tmp == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp);
        }
        // The same fromDate feeds both the NULL test and the comparison. A NULL bound here admits
        // every date.
        _argIndex = 6;
        final String _tmp_1 = DateConverter.dateToString(fromDate);
        if (_tmp_1 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _tmp_1);
        }
        // Room checks that this blocking call is not made inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
          final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
          final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          final int _cursorIndexOfIsPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchaseReturn");
          final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PurchaseClientEntity _item;
            _item = new PurchaseClientEntity();
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = DateConverter.stringToDate(_tmp_2);
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final Date _tmpCreateDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.stringToDate(_tmp_3);
            _item.setCreateDate(_tmpCreateDate);
            final Date _tmpDeviceCreateDate;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpDeviceCreateDate = DateConverter.stringToDate(_tmp_4);
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _item.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            final boolean _tmpInvoiceGenerated;
            _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
            _item.setInvoiceGenerated(_tmpInvoiceGenerated);
            _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _item.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            final String _tmpPurchaseNo;
            if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
              _tmpPurchaseNo = null;
            } else {
              _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
            }
            _item.setPurchaseNo(_tmpPurchaseNo);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyPurchase;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
              _tmpUniqueKeyPurchase = null;
            } else {
              _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            }
            _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
            final String _tmpUniqueKeyTransactionFKAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpUniqueKeyTransactionFKAccountKey = null;
            } else {
              _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item.setNotes(_tmpNotes);
            final Date _tmpDueDate;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
            }
            _tmpDueDate = DateConverter.stringToDate(_tmp_5);
            _item.setDueDate(_tmpDueDate);
            _item.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _item.setUserCustomFields(_tmpUserCustomFields);
            _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
            final String _tmpOrgName;
            if (_cursor.isNull(_cursorIndexOfOrgName)) {
              _tmpOrgName = null;
            } else {
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            }
            _item.setOrgName(_tmpOrgName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            _item.setNumber(_tmpNumber);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpContactPersonName;
            if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
              _tmpContactPersonName = null;
            } else {
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            }
            _item.setContactPersonName(_tmpContactPersonName);
            final boolean _tmpIsPurchaseReturn;
            // This is always false here, because this query selects only purchases and fixes
            // isPurchaseReturn at 0.
            _tmpIsPurchaseReturn = _cursor.getInt(_cursorIndexOfIsPurchaseReturn) != 0;
            _item.setPurchaseReturn(_tmpIsPurchaseReturn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves a single call, unlike the LiveData query, so it is released as
          // soon as the cursor is closed.
          _statement.release();
        }
  }

  /**
   * Lists uniqueKeyPurchase values that occur on more than one purchase row for the organization,
   * together with their counts.
   */
  @Override
  public Cursor getPurchaseCursor(final long orgId) {
    final String _sql = "SELECT PE.uniqueKeyPurchase, COUNT(PE.uniqueKeyPurchase) FROM PurchaseEntity AS PE WHERE PE.orgId =? GROUP BY PE.uniqueKeyPurchase HAVING COUNT(PE.uniqueKeyPurchase) >1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        // The cursor is returned open, and the caller owns it and must close it. The count column
        // has no alias, so read it by index 1.
        return __db.query(_statement);
  }

  /**
   * Returns the purchase amount minus its paid amount, rounded to two decimals. For example, an
   * amount of 100 with 33.333 paid gives 66.667, which rounds to 66.67.
   */
  @Override
  public double getPurchaseBalance(final String UniqueKeyPurchase, final long orgId) {
    final String _sql = "SELECT round(PE.amount - IBV.paidAmount, 2) AS balance FROM PurchaseEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchase = IBV.uniqueInvoiceKey AND IBV.type = 3 WHERE PE.orgId =? AND PE.uniqueKeyPurchase =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        _argIndex = 2;
        if (UniqueKeyPurchase == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, UniqueKeyPurchase);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final double _result;
          // No matching purchase yields 0.0, the same value as a fully paid one, so callers can't
          // tell the two apart. If several rows share the key, only the first is read.
          if (_cursor.moveToFirst()) {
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

  /**
   * Deletes by key inside a transaction, using the shared prepared statement.
   */
  @Override
  public void deletePurchase(final String uniqueKeyPurchase) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchase.acquire();
    int _argIndex = 1;
    if (uniqueKeyPurchase == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPurchase);
    }
    // The prepared statement takes two parameters, and both receive the same key.
    _argIndex = 2;
    if (uniqueKeyPurchase == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPurchase);
    }
    try {
      // setTransactionSuccessful runs only after the delete returns. If the delete throws, the
      // transaction stays unmarked and endTransaction rolls it back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The release sits in the outer finally, so the shared statement is returned even when the
      // delete throws.
      __preparedStmtOfDeletePurchase.release(_stmt);
    }
  }
}
