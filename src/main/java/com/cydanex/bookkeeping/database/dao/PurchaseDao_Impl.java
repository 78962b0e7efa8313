package com.cydanex.bookkeeping.database.dao;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import java.util.Date;
import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;
import java.util.List;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseDetailData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import androidx.lifecycle.LiveData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;
import java.util.concurrent.Callable;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAllData;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderPurchaseMapping;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseAccountEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import java.util.Map;
import java.util.Set;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;

/**
 * Data access for PurchaseEntity rows. Every write runs in its own transaction, and the shared
 * statements are reused between calls, so each is released in a finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl implements PurchaseDao {
  /**
   * Every query and the paging source run against this database instance.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseEntity> __insertionAdapterOfPurchaseEntity;

  private final EntityDeletionOrUpdateAdapter<PurchaseEntity> __updateAdapterOfPurchaseEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeletePurchase;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalanceByPurchaseUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalanceByPurchaseUniqueKey_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public PurchaseDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseEntity = new EntityInsertionAdapter<PurchaseEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a unique constraint and writes this
        // one in its place. nullif(?, 0) turns an id of 0 into NULL, so an entity that has no id
        // yet gets one from the table's key instead of being stored with 0.
        return "INSERT OR REPLACE INTO `PurchaseEntity` (`purchaseId`,`purchaseNo`,`uniqueKeyPurchase`,`uniqueKeyFKAccount`,`uniqueKeyFKLedger`,`unqiueKeyFKClient`,`uniqueKeyTransactionFKAccountKey`,`createDate`,`amount`,`balance`,`productAmount`,`orgId`,`enable`,`pushFlag`,`deviceCreateDate`,`serverModifiedDate`,`invoiceGenerated`,`taxOnFlag`,`discountOnFlag`,`taxType`,`notes`,`refNo`,`headerInvoice`,`footerInvoice`,`termAndCondition`,`userCustomFields`,`dueDate`,`dueDateFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PurchaseEntity value) {
        // Bind indexes must follow the column order in the query above: 28 values, with purchaseId
        // first and dueDateFlag last.
        stmt.bindLong(1, value.getPurchaseId());
        if (value.getPurchaseNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchaseNo());
        }
        if (value.getUniqueKeyPurchase() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyPurchase());
        }
        if (value.getUniqueKeyFKAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyFKAccount());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyFKLedger());
        }
        if (value.getUnqiueKeyFKClient() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnqiueKeyFKClient());
        }
        if (value.getUniqueKeyTransactionFKAccountKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyTransactionFKAccountKey());
        }
        // Each date column has its own converter: createDate, deviceCreateDate, serverModifiedDate
        // and dueDate are each formatted differently. Changing one converter changes how that
        // column is stored and compared.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindDouble(9, value.getAmount());
        stmt.bindDouble(10, value.getBalance());
        stmt.bindDouble(11, value.getProductAmount());
        stmt.bindLong(12, value.getOrgId());
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getPushFlag());
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        // invoiceGenerated is stored as 1 or 0.
        final int _tmp_3 = value.isInvoiceGenerated() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        stmt.bindLong(18, value.getTaxOnFlag());
        stmt.bindLong(19, value.getDiscountOnFlag());
        stmt.bindLong(20, value.getTaxType());
        if (value.getNotes() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNotes());
        }
        if (value.getRefNo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRefNo());
        }
        if (value.getHeaderInvoice() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHeaderInvoice());
        }
        if (value.getFooterInvoice() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFooterInvoice());
        }
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTermAndCondition());
        }
        if (value.getUserCustomFields() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUserCustomFields());
        }
        final String _tmp_4 = DateConverterYMDWithNULL.toStringDate(value.getDueDate());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        stmt.bindLong(28, value.getDueDateFlag());
      }
    };
    this.__updateAdapterOfPurchaseEntity = new EntityDeletionOrUpdateAdapter<PurchaseEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by purchaseId, not by uniqueKeyPurchase. An entity whose id is not in
        // the table updates nothing. OR ABORT undoes this statement if it breaks a constraint.
        return "UPDATE OR ABORT `PurchaseEntity` SET `purchaseId` = ?,`purchaseNo` = ?,`uniqueKeyPurchase` = ?,`uniqueKeyFKAccount` = ?,`uniqueKeyFKLedger` = ?,`unqiueKeyFKClient` = ?,`uniqueKeyTransactionFKAccountKey` = ?,`createDate` = ?,`amount` = ?,`balance` = ?,`productAmount` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`deviceCreateDate` = ?,`serverModifiedDate` = ?,`invoiceGenerated` = ?,`taxOnFlag` = ?,`discountOnFlag` = ?,`taxType` = ?,`notes` = ?,`refNo` = ?,`headerInvoice` = ?,`footerInvoice` = ?,`termAndCondition` = ?,`userCustomFields` = ?,`dueDate` = ?,`dueDateFlag` = ? WHERE `purchaseId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PurchaseEntity value) {
        stmt.bindLong(1, value.getPurchaseId());
        if (value.getPurchaseNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPurchaseNo());
        }
        if (value.getUniqueKeyPurchase() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyPurchase());
        }
        if (value.getUniqueKeyFKAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyFKAccount());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyFKLedger());
        }
        if (value.getUnqiueKeyFKClient() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUnqiueKeyFKClient());
        }
        if (value.getUniqueKeyTransactionFKAccountKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyTransactionFKAccountKey());
        }
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindDouble(9, value.getAmount());
        stmt.bindDouble(10, value.getBalance());
        stmt.bindDouble(11, value.getProductAmount());
        stmt.bindLong(12, value.getOrgId());
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getPushFlag());
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final int _tmp_3 = value.isInvoiceGenerated() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        stmt.bindLong(18, value.getTaxOnFlag());
        stmt.bindLong(19, value.getDiscountOnFlag());
        stmt.bindLong(20, value.getTaxType());
        if (value.getNotes() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getNotes());
        }
        if (value.getRefNo() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getRefNo());
        }
        if (value.getHeaderInvoice() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getHeaderInvoice());
        }
        if (value.getFooterInvoice() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFooterInvoice());
        }
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTermAndCondition());
        }
        if (value.getUserCustomFields() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUserCustomFields());
        }
        final String _tmp_4 = DateConverterYMDWithNULL.toStringDate(value.getDueDate());
        if (_tmp_4 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_4);
        }
        stmt.bindLong(28, value.getDueDateFlag());
        // The 29th value fills the WHERE clause. It is the same id that was bound as the first
        // value.
        stmt.bindLong(29, value.getPurchaseId());
      }
    };
    this.__preparedStmtOfDeletePurchase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseEntity WHERE uniqueKeyPurchase = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalanceByPurchaseUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseEntity SET balance =? WHERE uniqueKeyPurchase = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalanceByPurchaseUniqueKey_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Recomputes balance as the purchase amount minus all linked payments, rounded to 2
        // places. It also sets pushFlag to 2. The LEFT JOIN counts a purchase with no payments as
        // paid 0. For example, amount 150 with payments of 40.5 and 35.25 gives a balance of
        // 74.25.
        final String _query = "UPDATE PurchaseEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT PE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LPE ON PE.uniqueKeyPurchase = LPE.uniqueKeyLinkWithAccountEntity WHERE PE.uniqueKeyPurchase = ? GROUP BY PE.uniqueKeyPurchase)), 2) , pushFlag = 2 WHERE uniqueKeyPurchase =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePurchaseSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyPurchase =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still holding orgId 0 are changed. Rows that already have an organisation keep
        // it.
        final String _query = "UPDATE PurchaseEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  /**
   * Returns the row id of the inserted or replacing row.
   */
  @Override
  public long insertPurchaseDao(final PurchaseEntity purchaseEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPurchaseEntity.insertAndReturnId(purchaseEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The number of updated rows is not returned, so a missing purchaseId passes silently.
   */
  @Override
  public void updatePurchase(final PurchaseEntity purchaseEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPurchaseEntity.handle(purchaseEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows deleted. A null key binds NULL, and "= NULL" never matches, so
   * nothing is deleted.
   */
  @Override
  public int deletePurchase(final String uniqKey) {
    __db.assertNotSuspendingTransaction();
    // Parameters are bound before the transaction starts. The statement goes back to the shared
    // pool only after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePurchase.acquire();
    int _argIndex = 1;
    if (uniqKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqKey);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePurchase.release(_stmt);
    }
  }

  /**
   * Writes the given balance as it is, without rounding. Unlike the one-argument form, this leaves
   * pushFlag unchanged.
   */
  @Override
  public void updateBalanceByPurchaseUniqueKey(final double balance, final String uniqKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceByPurchaseUniqueKey.acquire();
    int _argIndex = 1;
    _stmt.bindDouble(_argIndex, balance);
    _argIndex = 2;
    if (uniqKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBalanceByPurchaseUniqueKey.release(_stmt);
    }
  }

  /**
   * The balance is derived from the table's own amount and the LinkWithPaymentEntity rows, so any
   * payment links must be written before this runs.
   */
  @Override
  public void updateBalanceByPurchaseUniqueKey(final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceByPurchaseUniqueKey_1.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // The key appears twice in the query, once in the subquery and once in the outer WHERE, so it
    // is bound to both parameters.
    _argIndex = 2;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBalanceByPurchaseUniqueKey_1.release(_stmt);
    }
  }

  /**
   * Sets pushFlag to 3 and stores the given time in serverModifiedDate for one purchase. A null
   * time stores an empty string.
   */
  @Override
  public void updatePurchaseSyncStatus(final String uniqueKeyPurchase,
      final Date syncDateTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseSyncStatus.acquire();
    int _argIndex = 1;
    // The time is formatted with DateConverterSync, as inserts and updates format this column.
    final String _tmp = DateConverterSync.toStringDate(syncDateTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (uniqueKeyPurchase == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPurchase);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePurchaseSyncStatus.release(_stmt);
    }
  }

  /**
   * Assigns orgId to every row that was saved before an organisation was known. Calling it again
   * with another id does not move rows that were already assigned.
   */
  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }



  /*
   * Room DAO implementation that maps every column of PurchaseEntity back onto a PurchaseEntity
   * through its setters. Both queries filter on the enable value passed in and share the same
   * row-to-entity mapping, so a column added to one loop has to be added to the other.
   */
  @Override
  public DataSource.Factory<Integer, PurchaseEntity> getPurchaseList(int enable) {
      // The enable argument is bound rather than concatenated into the SQL. When purchaseNo
      // holds text, the ascending order is by character, so "10" sorts before "9".
      final String _sql = "SELECT * FROM PurchaseEntity WHERE enable = ? ORDER BY purchaseNo ASC";
      // The argument count 1 must equal the number of ? placeholders. Adding a filter means
      // raising this count and binding the extra index.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // Bind indexes are 1-based, and the int enable is widened to long for binding.
      _statement.bindLong(_argIndex, enable);
      // Every DataSource this factory creates shares the one statement bound above, so each new
      // source pages the same query with the same enable value.
      return new DataSource.Factory<Integer, PurchaseEntity>() {
          @Override
          public LimitOffsetDataSource<PurchaseEntity> create() {
              // The table name given here is watched for changes. A write to PurchaseEntity
              // invalidates the current source, and the pager calls create() again for fresh
              // data.
              return new LimitOffsetDataSource<PurchaseEntity>(__db, _statement, false, "PurchaseEntity") {
                  @Override
                  protected List<PurchaseEntity> convertRows(Cursor cursor) {
                      // Columns are looked up by name, so the column order of SELECT * does not
                      // matter. A column missing from the result makes getColumnIndexOrThrow
                      // throw IllegalArgumentException. Each name must match the schema spelling
                      // exactly, including unqiueKeyFKClient.
                      final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseId");
                      final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseNo");
                      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyPurchase");
                      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKAccount");
                      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKLedger");
                      final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.getColumnIndexOrThrow(cursor, "unqiueKeyFKClient");
                      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyTransactionFKAccountKey");
                      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
                      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
                      final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(cursor, "productAmount");
                      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(cursor, "orgId");
                      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
                      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
                      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreateDate");
                      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
                      final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceGenerated");
                      final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(cursor, "taxOnFlag");
                      final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(cursor, "discountOnFlag");
                      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
                      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
                      final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(cursor, "refNo");
                      final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(cursor, "headerInvoice");
                      final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(cursor, "footerInvoice");
                      final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(cursor, "termAndCondition");
                      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(cursor, "userCustomFields");
                      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
                      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(cursor, "dueDateFlag");
                      // The cursor count is used as the initial capacity, so the list never
                      // grows while one page is filled.
                      final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(cursor.getCount());
                      while(cursor.moveToNext()) {
                          final PurchaseEntity _item;
                          _item = new PurchaseEntity();
                          final long _tmpPurchaseId;
                          // On SQLite cursors the primitive getters return 0 for a NULL column.
                          // That means id, amounts, flags and orgId cannot tell NULL apart from
                          // zero.
                          _tmpPurchaseId = cursor.getLong(_cursorIndexOfPurchaseId);
                          _item.setPurchaseId(_tmpPurchaseId);
                          final String _tmpPurchaseNo;
                          // getString returns null for a NULL column, so the String fields of
                          // the entity may be null.
                          _tmpPurchaseNo = cursor.getString(_cursorIndexOfPurchaseNo);
                          _item.setPurchaseNo(_tmpPurchaseNo);
                          final String _tmpUniqueKeyPurchase;
                          _tmpUniqueKeyPurchase = cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                          _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                          final String _tmpUniqueKeyFKAccount;
                          _tmpUniqueKeyFKAccount = cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                          _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                          final String _tmpUniqueKeyFKLedger;
                          _tmpUniqueKeyFKLedger = cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                          _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                          final String _tmpUnqiueKeyFKClient;
                          _tmpUnqiueKeyFKClient = cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
                          _item.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
                          final String _tmpUniqueKeyTransactionFKAccountKey;
                          _tmpUniqueKeyTransactionFKAccountKey = cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                          _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                          final Date _tmpCreateDate;
                          final String _tmp;
                          _tmp = cursor.getString(_cursorIndexOfCreateDate);
                          // Each date column has its own converter: createDate,
                          // deviceCreateDate, serverModifiedDate and dueDate each use a
                          // different one. A column has to be read with the same converter that
                          // wrote it, or its text will not parse back to the same Date.
                          _tmpCreateDate = DateConverterYMD.toDate(_tmp);
                          _item.setCreateDate(_tmpCreateDate);
                          final double _tmpAmount;
                          _tmpAmount = cursor.getDouble(_cursorIndexOfAmount);
                          _item.setAmount(_tmpAmount);
                          final double _tmpBalance;
                          _tmpBalance = cursor.getDouble(_cursorIndexOfBalance);
                          _item.setBalance(_tmpBalance);
                          final double _tmpProductAmount;
                          _tmpProductAmount = cursor.getDouble(_cursorIndexOfProductAmount);
                          _item.setProductAmount(_tmpProductAmount);
                          final long _tmpOrgId;
                          _tmpOrgId = cursor.getLong(_cursorIndexOfOrgId);
                          _item.setOrgId(_tmpOrgId);
                          final int _tmpEnable;
                          _tmpEnable = cursor.getInt(_cursorIndexOfEnable);
                          _item.setEnable(_tmpEnable);
                          final int _tmpPushFlag;
                          _tmpPushFlag = cursor.getInt(_cursorIndexOfPushFlag);
                          _item.setPushFlag(_tmpPushFlag);
                          final Date _tmpDeviceCreateDate;
                          final String _tmp_1;
                          _tmp_1 = cursor.getString(_cursorIndexOfDeviceCreateDate);
                          _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
                          _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                          final Date _tmpServerModifiedDate;
                          final String _tmp_2;
                          _tmp_2 = cursor.getString(_cursorIndexOfServerModifiedDate);
                          _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
                          _item.setServerModifiedDate(_tmpServerModifiedDate);
                          final boolean _tmpInvoiceGenerated;
                          final int _tmp_3;
                          _tmp_3 = cursor.getInt(_cursorIndexOfInvoiceGenerated);
                          // Any nonzero stored value reads as true. A NULL reads as 0 and
                          // therefore as false.
                          _tmpInvoiceGenerated = _tmp_3 != 0;
                          _item.setInvoiceGenerated(_tmpInvoiceGenerated);
                          final int _tmpTaxOnFlag;
                          _tmpTaxOnFlag = cursor.getInt(_cursorIndexOfTaxOnFlag);
                          _item.setTaxOnFlag(_tmpTaxOnFlag);
                          final int _tmpDiscountOnFlag;
                          _tmpDiscountOnFlag = cursor.getInt(_cursorIndexOfDiscountOnFlag);
                          _item.setDiscountOnFlag(_tmpDiscountOnFlag);
                          final int _tmpTaxType;
                          _tmpTaxType = cursor.getInt(_cursorIndexOfTaxType);
                          _item.setTaxType(_tmpTaxType);
                          final String _tmpNotes;
                          _tmpNotes = cursor.getString(_cursorIndexOfNotes);
                          _item.setNotes(_tmpNotes);
                          final String _tmpRefNo;
                          _tmpRefNo = cursor.getString(_cursorIndexOfRefNo);
                          _item.setRefNo(_tmpRefNo);
                          final String _tmpHeaderInvoice;
                          _tmpHeaderInvoice = cursor.getString(_cursorIndexOfHeaderInvoice);
                          _item.setHeaderInvoice(_tmpHeaderInvoice);
                          final String _tmpFooterInvoice;
                          _tmpFooterInvoice = cursor.getString(_cursorIndexOfFooterInvoice);
                          _item.setFooterInvoice(_tmpFooterInvoice);
                          final String _tmpTermAndCondition;
                          _tmpTermAndCondition = cursor.getString(_cursorIndexOfTermAndCondition);
                          _item.setTermAndCondition(_tmpTermAndCondition);
                          final String _tmpUserCustomFields;
                          _tmpUserCustomFields = cursor.getString(_cursorIndexOfUserCustomFields);
                          _item.setUserCustomFields(_tmpUserCustomFields);
                          final Date _tmpDueDate;
                          final String _tmp_4;
                          _tmp_4 = cursor.getString(_cursorIndexOfDueDate);
                          // A NULL dueDate arrives here as a null string and is passed straight
                          // to the converter.
                          _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_4);
                          _item.setDueDate(_tmpDueDate);
                          final int _tmpDueDateFlag;
                          _tmpDueDateFlag = cursor.getInt(_cursorIndexOfDueDateFlag);
                          _item.setDueDateFlag(_tmpDueDateFlag);
                          _result.add(_item);
                      }
                      return _result;
                  }
              };
          }
      };
  }


  @Override
  public List<PurchaseEntity> getAllPurchaseList(int enable) {
      // Newest createDate comes first. purchaseId DESC breaks ties, so rows with the same
      // createDate keep a stable order between calls. The date order holds only as far as the
      // stored createDate text sorts the way the dates do.
      final String _sql = "SELECT * FROM PurchaseEntity WHERE enable=? ORDER BY createDate DESC,purchaseId DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, enable);
      // Fails fast if called inside a transaction started from a suspend function, where this
      // blocking query would not run on that transaction's connection.
      __db.assertNotSuspendingTransaction();
      // Runs on the calling thread, so Room rejects the call on the main thread unless
      // main-thread queries are allowed. false keeps the cursor uncopied, and null means no
      // cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          // Column indexes are resolved once, before the loop, rather than per row. A missing
          // column throws before any row is read.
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
          // Unlike getPurchaseList, this loads every matching row into memory at once, so its
          // size grows with the table.
          final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
          // An empty result skips the loop and returns an empty list, never null.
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
          // Runs even when a column lookup or a converter throws, so the cursor is always
          // closed.
          _cursor.close();
          // The statement goes back to Room's shared pool and must not be used after this.
          _statement.release();
      }
  }

  /*
   * Reads purchases with their client, account, products, taxes, discount and round-off, all through
   * the single database held in __db.
   */
  @Override
  public List<PurchaseDetailData> getAllPurchaseList(final String startDate, final String endDate) {
    // Eight placeholders: 1, 2, 5 and 7 take startDate, and 3, 4, 6 and 8 take endDate. If either
    // date is null or empty, the first branch keeps every row. Otherwise only rows whose
    // createDate lies between the two are kept, with both ends included. Rows come newest
    // createDate first.
    final String _sql = "SELECT * FROM PurchaseEntity WHERE CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END ORDER BY createDate DESC";
    // This count must equal the number of ? in _sql. Adding or removing one means changing this
    // number and the bindings below together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // A null date is bound as SQL NULL so the query's IS NULL tests match it. An empty string is
    // bound as text and is caught by the ='' tests instead.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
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
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Refuses to run while a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    // The main query and the related-row loads run in one transaction, so they all read the same
    // state of the tables.
    __db.beginTransaction();
    try {
      // The cursor is walked twice: first to gather keys, then to build results.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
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
        // The first pass only gathers keys, with null as placeholder values. This lets each
        // relation be loaded by one call over all keys instead of one call per row.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProductEntities = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        while (_cursor.moveToNext()) {
          // Rows with a null key add nothing. A key seen again is stored once, so duplicates are
          // fetched only once.
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _collectionPurchaseAccountsEntity.put(_tmpKey_1, null);
          }
          // Each purchase key gets exactly one list. Rows sharing a uniqueKeyPurchase therefore
          // end up holding the same list object.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_2);
            if (_tmpPurchaseProductEntitiesCollection == null) {
              _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
              _collectionPurchaseProductEntities.put(_tmpKey_2, _tmpPurchaseProductEntitiesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<TaxEntity> _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_3);
            if (_tmpTaxEntitiesCollection == null) {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
              _collectionTaxEntities.put(_tmpKey_3, _tmpTaxEntitiesCollection);
            }
          }
          // Discount and round-off hold a single entity per purchase key, not a list.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionDiscountEntity.put(_tmpKey_4, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionRoundOffEntity.put(_tmpKey_5, null);
          }
        }
        // Rewinds to before the first row so the second pass starts at row 0.
        _cursor.moveToPosition(-1);
        // The maps must be filled here, before the second pass reads them. Moving these calls
        // after it would leave every relation empty or null.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccountsEntity);
        __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_collectionPurchaseProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        // Sized to the row count, since exactly one item is added per row.
        final List<PurchaseDetailData> _result = new ArrayList<PurchaseDetailData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PurchaseDetailData _item;
          final PurchaseEntity _tmpPurchaseEntity;
          // PurchaseEntity stays null only when every one of its columns is null. A single
          // non-null column is enough to build it.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
            _tmpPurchaseEntity = new PurchaseEntity();
            _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            _tmpPurchaseEntity.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
            _tmpPurchaseEntity.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseEntity.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
            _tmpPurchaseEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPurchaseEntity.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _tmpPurchaseEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            final int _tmp;
            // Stored as an integer. 0 becomes false and any other value, such as 1 or 2, becomes
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmpPurchaseEntity.setInvoiceGenerated(_tmp != 0);
            _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpPurchaseEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpPurchaseEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpPurchaseEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpPurchaseEntity.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
            _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          }  else  {
            _tmpPurchaseEntity = null;
          }
          // Stays null when the row has no client key or no entry matches it. The same holds for
          // account, discount and round-off below.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_6);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountsEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _tmpPurchaseAccountsEntity = _collectionPurchaseAccountsEntity.get(_tmpKey_7);
          } else {
            _tmpPurchaseAccountsEntity = null;
          }
          ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpPurchaseProductEntitiesCollection_1 = _collectionPurchaseProductEntities.get(_tmpKey_8);
          }
          // Product and tax lists are never null. A row with no key, or no matching entry, gets a
          // fresh empty list.
          if (_tmpPurchaseProductEntitiesCollection_1 == null) {
            _tmpPurchaseProductEntitiesCollection_1 = new ArrayList<PurchaseProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpTaxEntitiesCollection_1 = _collectionTaxEntities.get(_tmpKey_9);
          }
          if (_tmpTaxEntitiesCollection_1 == null) {
            _tmpTaxEntitiesCollection_1 = new ArrayList<TaxEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_10);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_11);
          } else {
            _tmpRoundOffEntity = null;
          }
          _item = new PurchaseDetailData();
          _item.setPurchaseEntity(_tmpPurchaseEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection_1);
          _item.setTaxEntities(_tmpTaxEntitiesCollection_1);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          _result.add(_item);
        }
        // Reached only after every row has been read. An exception skips this, so endTransaction
        // rolls the transaction back instead of committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement returned to its pool even on failure, before the
        // transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }


  /*
   * This file is one section of the PurchaseDao_Impl class. It holds the query
   * implementations that read purchase and purchase-return rows joined with client
   * data, either as a live-updating list or as a one-shot list of overdue purchases.
   */
  @Override
  public LiveData<List<PurchaseClientEntity>> getAllPurchaseListData(int enable, String startDate,
      String endDate) {
    // The CASE keeps every row when either bound date is null or empty, and otherwise keeps rows
    // whose createDate lies in the closed range from start to end. createDate is compared as
    // stored, so both bounds must use the same format as the stored createDate values. Both UNION
    // ALL branches apply the same filter, and the outer ORDER BY sorts the merged rows.
    final String _sql = "SELECT * FROM (SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag,PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn "
            + " FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient"
            + " LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3"
            + " WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND PE.enable = ?"
            + " UNION ALL"
            + " SELECT PRE.uniqueKeyFKPurchaseReturnAccountKey AS uniqueKeyTransactionFKAccountKey, PRE.uniqueKeyFKAccount, PRE.pushFlag, PRE.invoiceProductAvailable AS invoiceGenerated,round(PRE.amount - IBV.paidAmount, 2) AS balance, PRE.uniqueKeyFKLedger, PRE.createDate, PRE.serverModifiedDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.orgId,PRE.amount, PRE.purchaseReturnId AS purchaseId, PRE.purchaseReturnFormatNumber AS purchaseNo, PRE.uniqueKeyPurchaseReturn AS uniqueKeyPurchase, PRE.uniqueKeyFKClient, PRE.notes, '', '', PRE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 1 AS isPurchaseReturn "
            + " FROM PurchaseReturnEntity AS PRE LEFT JOIN ClientEntity AS CE ON PRE.uniqueKeyFKClient == CE.uniqueKeyClient"
            + " LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PRE.uniqueKeyPurchaseReturn AND IBV.type = 4"
            + " WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND PRE.enable = ?)"
            + " ORDER BY createDate DESC, deviceCreateDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
    // Placeholders are numbered by position in the SQL text. Each branch uses nine, in the order
    // start, start, end, end, start, end, start, end, enable. Branch two (10 to 18) repeats branch
    // one (1 to 9). Adding or moving a "?" in either branch means renumbering every bind below.
    int _argIndex = 1;
    // A null date is bound as SQL NULL, so the "? IS NULL" test passes and the range filter is
    // skipped. An empty string has the same effect through "? = ''".
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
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
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 9;
    _statement.bindLong(_argIndex, enable);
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
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 13;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 14;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 15;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 16;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 17;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 18;
    _statement.bindLong(_argIndex, enable);
    // A write to any listed table re-runs call(), so this list must name every table and view in
    // the SQL. If it does not, the list goes stale after changes to an unlisted one.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseEntity","ClientEntity","InvoiceBalanceView","PurchaseReturnEntity"}, false, new Callable<List<PurchaseClientEntity>>() {
      @Override
      public List<PurchaseClientEntity> call() throws Exception {
        // The same bound statement is re-run on every invalidation, so it is not released here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each name must match a column or alias in the SELECT. The names come from the first
          // UNION branch, so renaming an alias there makes this throw.
          final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
          // balance is round(amount - paidAmount, 2), for example 100.456 - 40 gives 60.46. With
          // no matching InvoiceBalanceView row, the LEFT JOIN leaves paidAmount NULL, and balance
          // is NULL in SQL.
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
          // getCount sizes the list. Zero rows yields an empty list delivered to observers, never
          // null.
          final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PurchaseClientEntity _item;
            _item = new PurchaseClientEntity();
            final String _tmpUniqueKeyTransactionFKAccountKey;
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            final String _tmpUniqueKeyFKAccount;
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final boolean _tmpInvoiceGenerated;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Any non-zero value counts as true. In return rows this column carries
            // invoiceProductAvailable.
            _tmpInvoiceGenerated = _tmp != 0;
            _item.setInvoiceGenerated(_tmpInvoiceGenerated);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _item.setBalance(_tmpBalance);
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final Date _tmpCreateDate;
            _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _item.setCreateDate(_tmpCreateDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final Date _tmpDeviceCreateDate;
            _tmpDeviceCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
            _item.setDeviceCreateDate(_tmpDeviceCreateDate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item.setAmount(_tmpAmount);
            final long _tmpPurchaseId;
            _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
            _item.setPurchaseId(_tmpPurchaseId);
            final String _tmpPurchaseNo;
            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
            _item.setPurchaseNo(_tmpPurchaseNo);
            final String _tmpUniqueKeyPurchase;
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
            final String _tmpUniqueKeyFKClient;
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _item.setNotes(_tmpNotes);
            final Date _tmpDueDate;
            _tmpDueDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDueDate));
            _item.setDueDate(_tmpDueDate);
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
            _item.setDueDateFlag(_tmpDueDateFlag);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _item.setUserCustomFields(_tmpUserCustomFields);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item.setClientType(_tmpClientType);
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            _item.setOrgName(_tmpOrgName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            _item.setContactPersonName(_tmpContactPersonName);
            final boolean _tmpIsPurchaseReturn;
            final int _tmp_1;
            // The constant 0 or 1 from each UNION branch is the only thing that tells a purchase
            // row from a purchase-return row. The other columns are aliased to the same names in
            // both branches.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPurchaseReturn);
            _tmpIsPurchaseReturn = _tmp_1 != 0;
            _item.setPurchaseReturn(_tmpIsPurchaseReturn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement outlives each query because the LiveData re-runs it. It is released only
        // when this callable is collected.
        _statement.release();
      }
    });
  }


  @Override
  public List<PurchaseClientEntity> getPurchaseOverdueList(int enable, String date) {
    // Only purchases are read here, never purchase returns, so isPurchaseReturn is always 0.
    // InvoiceBalanceView is joined on type 3, the same type the list query uses for purchases.
    final String _sql = "SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag, PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn "
            + " FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient"
            + " LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3"
            + " WHERE PE.enable = ? AND balance > 0 AND IBV.amount - IBV.paidAmount > 0"
            + " AND PE.dueDate !=''"
            + " AND PE.dueDate < ?"
            + " AND PE.dueDateFlag > 0 ORDER BY PE.createDate DESC, purchaseId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bind order follows the placeholders: enable first, then the cutoff date.
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // This one-shot read blocks the calling thread until the cursor is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The cursor column is named by the alias on PE.unqiueKeyFKClient, not by the table column
      // itself.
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
      // getCount sizes the list up front. Zero matching rows gives an empty list, never null.
      final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseClientEntity _item;
        _item = new PurchaseClientEntity();
        final String _tmpUniqueKeyTransactionFKAccountKey;
        _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final boolean _tmpInvoiceGenerated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // The flag is read as an integer, and any non-zero value counts as true.
        _tmpInvoiceGenerated = _tmp != 0;
        _item.setInvoiceGenerated(_tmpInvoiceGenerated);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final Date _tmpCreateDate;
        _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        _item.setPurchaseId(_tmpPurchaseId);
        final String _tmpPurchaseNo;
        _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
        _item.setPurchaseNo(_tmpPurchaseNo);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final Date _tmpDueDate;
        _tmpDueDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDueDate));
        _item.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item.setDueDateFlag(_tmpDueDateFlag);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item.setUserCustomFields(_tmpUserCustomFields);
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item.setClientType(_tmpClientType);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item.setOrgName(_tmpOrgName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpContactPersonName;
        _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        _item.setContactPersonName(_tmpContactPersonName);
        final boolean _tmpIsPurchaseReturn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPurchaseReturn);
        _tmpIsPurchaseReturn = _tmp_1 != 0;
        _item.setPurchaseReturn(_tmpIsPurchaseReturn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement runs only once, so it is released with the cursor, unlike the LiveData
      // query that keeps its statement for re-runs.
      _statement.release();
    }
  }


  /*
   * Reads purchases from PurchaseEntity and maps each row onto its entity, column by column, by
   * name. Every query runs on the calling thread except the LiveData one, which is re-run whenever a
   * table it watches changes.
   */
  @Override
  public PurchaseEntity getPurchaseByUniqueKey(String uniqueKey) {
      // Several rows may share one key. The ordering makes the newest createDate win, with the
      // higher purchaseId breaking ties. Only that first row is mapped.
      final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase = ? ORDER BY createDate DESC,purchaseId DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      // A null key binds SQL NULL. "= NULL" never matches, so a null key always returns null
      // rather than throwing.
      if (uniqueKey == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, uniqueKey);
      }
      // Throws if this blocking read is made inside a suspending transaction, where it could
      // deadlock the transaction's thread.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          // Each lookup throws if the column is missing from the result. Renaming a column in
          // the entity without renaming it here fails at read time, not at compile time.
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
          final PurchaseEntity _result;
          // No matching row gives null, so callers must handle a missing purchase.
          if (_cursor.moveToFirst()) {
            _result = new PurchaseEntity();
            _result.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            _result.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
            _result.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _result.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
            _result.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
            _result.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Stored as an integer. Any non-zero value reads as true, not only 1.
            _result.setInvoiceGenerated(_tmp != 0);
            _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _result.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _result.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            // dueDate goes through the converter that accepts NULL, since rows may have no due
            // date.
            _result.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
            _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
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
  public List<PurchaseEntity> getPurchaseListByUniqueKeyLedger(List<String> uniqueKeyList) {
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT ");
      _stringBuilder.append("*");
      _stringBuilder.append(" FROM PurchaseEntity WHERE uniqueKeyFKLedger IN (");
      // The placeholder count follows the list size. An empty list yields "IN ()", which SQLite
      // accepts and which matches no rows. A list longer than SQLite's bound-parameter limit
      // fails when the statement is prepared.
      final int _inputSize = uniqueKeyList.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // Placeholders are numbered from 1 in list order. For three keys, _argCount is 3, and the
      // keys bind to ?1, ?2 and ?3.
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Duplicate keys only repeat a placeholder; each matching row still comes back once. A
      // null item binds NULL and matches nothing.
      for (String _item : uniqueKeyList) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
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
        // Sized from the row count to avoid regrowth. An empty result gives an empty list, never
        // null.
        final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseEntity _item_1;
          _item_1 = new PurchaseEntity();
          _item_1.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
          _item_1.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
          _item_1.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
          _item_1.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
          _item_1.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          _item_1.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
          _item_1.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
          _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
          _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          _item_1.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
          _item_1.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
          _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
          _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
          _item_1.setInvoiceGenerated(_tmp != 0);
          _item_1.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
          _item_1.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
          _item_1.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
          _item_1.setNotes(_cursor.getString(_cursorIndexOfNotes));
          _item_1.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
          _item_1.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
          _item_1.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
          _item_1.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
          _item_1.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
          _item_1.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
          _item_1.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
  }


  @Override
  public LiveData<List<PurchaseClientEntity>> getPurchaseOverdueListLiveData(int accountOnFlag,
          String curruntDate) {
      // The balance is rounded to two places. For example, amount 100.0 with paidAmount 33.333
      // gives 66.67. The invoice-balance join is a LEFT JOIN, but the WHERE test on IBV.amount -
      // IBV.paidAmount drops purchases with no balance row, because NULL > 0 is not true.
      // dueDate is compared as text against the bound date. Both must share one sortable text
      // format for "<" to mean "earlier". Rows with an empty or NULL dueDate are excluded. The
      // misspelled client key is aliased so the mapping below can find uniqueKeyFKClient.
      final String _sql = "SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag, PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn  FROM PurchaseEntity AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE PE.enable = ? AND balance > 0 AND IBV.amount - IBV.paidAmount > 0 AND PE.dueDate !='' AND PE.dueDate < ? AND PE.dueDateFlag > 0 ORDER BY PE.createDate DESC, deviceCreatedDate DESC";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      // accountOnFlag is matched against PE.enable.
      _statement.bindLong(_argIndex, accountOnFlag);
      _argIndex = 2;
      // A null date binds NULL. "dueDate < NULL" is never true, so the list is then always
      // empty.
      if (curruntDate == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, curruntDate);
      }
      // The bindings are fixed here, once. Every re-run after an invalidation reuses the same
      // statement and arguments, so a new date needs a new call. The false flag runs the query
      // outside a transaction.
      return __db.getInvalidationTracker().createLiveData(new String[]{"PurchaseEntity","ClientEntity","InvoiceBalanceView"}, false, new Callable<List<PurchaseClientEntity>>() {
        @Override
        public List<PurchaseClientEntity> call() throws Exception {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            // This balance is the rounded alias from the SELECT, not the stored PE.balance
            // column.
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
            // Found only because of the alias in the SELECT. Dropping the alias makes this
            // lookup throw.
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            // Client columns come from a LEFT JOIN and are NULL when no client matches. The
            // string setters then receive null.
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
            final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
            final int _cursorIndexOfPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchaseReturn");
            final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PurchaseClientEntity _item;
              _item = new PurchaseClientEntity();
              _item.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
              _item.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
              _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
              _item.setInvoiceGenerated(_tmp != 0);
              _item.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
              _item.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
              _item.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
              // In this query, serverModifiedDate and deviceCreateDate are read with the
              // year-month-day converter. These are not the converters used by the other two
              // methods.
              _item.setServerModifiedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
              _item.setDeviceCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
              _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
              _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
              _item.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
              _item.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
              _item.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
              _item.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
              _item.setNotes(_cursor.getString(_cursorIndexOfNotes));
              // dueDate here uses the converter without NULL handling. This is consistent with
              // the WHERE clause, which has already excluded NULL and empty due dates.
              _item.setDueDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDueDate)));
              _item.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
              _item.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
              _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
              _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
              _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
              _item.setNumber(_cursor.getString(_cursorIndexOfNumber));
              _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
              _item.setContactPersonName(_cursor.getString(_cursorIndexOfContactPersonName));
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPurchaseReturn);
              // The query selects a constant 0 for this column, so every item in this list has
              // purchaseReturn set to false.
              _item.setPurchaseReturn(_tmp_1 != 0);
              _result.add(_item);
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        @Override
        protected void finalize() {
          // The statement is released only when this callable is garbage-collected, which
          // happens after the LiveData and its observers are gone.
          _statement.release();
        }
      });
  }


  /*
   * Room-backed PurchaseDao. Every method blocks on the caller's thread and closes its cursor before
   * returning.
   */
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


  // Holds the database handle field and the query that loads all purchase rows belonging
  // to one client, mapping each row to an entity.
  @Override
  public List<PurchaseEntity> getAllPurchaseListByClient(final String unqiueKeyFKClient) {
    final String _sql = "SELECT * FROM PurchaseEntity WHERE unqiueKeyFKClient =?";
    // The statement comes from a shared pool with room for one argument, so it must be released in
    // the finally block or the pool entry is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Without this branch, bindString would be called with null.
    if (unqiueKeyFKClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unqiueKeyFKClient);
    }
    // This fails at once if called inside a suspending transaction, where a blocking read like
    // this one must not run.
    __db.assertNotSuspendingTransaction();
    // There is no cancellation signal and the result is not copied into memory first, so the
    // cursor holds database resources until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. A column missing from PurchaseEntity
      // throws here, so a renamed column fails instead of being read from the wrong slot.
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
      // The list is sized to the row count up front so adding rows does not grow it.
      final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final Date _tmpCreateDate;
        final String _tmp;
        // Each date column is stored as text and read back with its own converter. The converter
        // must match the format that column was written in, or the parsed date is wrong.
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
        // deviceCreateDate uses a different converter from createDate, so the two columns are not
        // interchangeable.
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // serverModifiedDate has its own converter as well and must stay paired with it.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpInvoiceGenerated;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // The flag is stored as an integer. Any nonzero value, not just 1, reads as true.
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
        // dueDate goes through its own converter, separate from the createDate one.
        _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_4);
        _item.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item.setDueDateFlag(_tmpDueDateFlag);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen here so both are freed even when the
      // mapping above throws.
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Reads one purchase and every related record in a single call, so a screen or sync step gets the
   * whole purchase without issuing its own child queries.
   */
  @Override
  public PurchaseAllData getAllPurchaseData(String purchaseKey) {
    // Columns are read by name below, not by position, so the column order of PurchaseEntity does
    // not matter. A renamed or dropped column makes getColumnIndexOrThrow fail at read time
    // instead.
    final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyPurchase =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. "= NULL" is never true in SQLite, so a null key always ends
    // with a null result instead of an exception.
    if (purchaseKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purchaseKey);
    }
    // Room throws here if the calling thread is already inside a suspending transaction, because a
    // blocking transaction cannot be opened there.
    __db.assertNotSuspendingTransaction();
    // The purchase row and the related queries run in one transaction so that all of them read the
    // same state, even if another write lands between them.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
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
        // The related records are loaded in two passes. This pass gathers the keys of every row,
        // then each map is filled by one query per relation, not one per row. Single-record maps
        // start with a null value for each key, and list maps start with an empty list.
        final ArrayMap<String, ClientEntity> _collectionPurchaseClient = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccount = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProducts = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTax = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkBill = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkPurchaseReturn = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        while (_cursor.moveToNext()) {
          // The client is looked up by unqiueKeyFKClient. Rows with a null key add nothing, so
          // their client stays null.
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _collectionPurchaseClient.put(_tmpKey, null);
          }
          // The account relation uses uniqueKeyTransactionFKAccountKey, not uniqueKeyFKAccount.
          // Both columns exist, so a change to which account is loaded belongs here.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _collectionPurchaseAccount.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<PurchaseProductEntity> _tmpPurchaseProductsCollection = _collectionPurchaseProducts.get(_tmpKey_2);
            if (_tmpPurchaseProductsCollection == null) {
              _tmpPurchaseProductsCollection = new ArrayList<PurchaseProductEntity>();
              _collectionPurchaseProducts.put(_tmpKey_2, _tmpPurchaseProductsCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<TaxEntity> _tmpTaxCollection = _collectionTax.get(_tmpKey_3);
            if (_tmpTaxCollection == null) {
              _tmpTaxCollection = new ArrayList<TaxEntity>();
              _collectionTax.put(_tmpKey_3, _tmpTaxCollection);
            }
          }
          // The ledger and its entries are keyed by the purchase's ledger key. All other list
          // relations and the discount and round-off records are keyed by the purchase's own
          // unique key.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedger.put(_tmpKey_4, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection = _collectionLedgerEntry.get(_tmpKey_5);
            if (_tmpLedgerEntryCollection == null) {
              _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntry.put(_tmpKey_5, _tmpLedgerEntryCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<LinkWithPaymentEntity> _tmpLinkBillCollection = _collectionLinkBill.get(_tmpKey_6);
            if (_tmpLinkBillCollection == null) {
              _tmpLinkBillCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkBill.put(_tmpKey_6, _tmpLinkBillCollection);
            }
          }
          // The link records for purchase returns have the same type as the bill links, but they
          // get a separate map and a separate fetch method. This keeps the two lists from sharing
          // one instance or one query.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<LinkWithPaymentEntity> _tmpLinkPurchaseReturnCollection = _collectionLinkPurchaseReturn.get(_tmpKey_7);
            if (_tmpLinkPurchaseReturnCollection == null) {
              _tmpLinkPurchaseReturnCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkPurchaseReturn.put(_tmpKey_7, _tmpLinkPurchaseReturnCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionDiscount.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionRoundOff.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<AttachmentEntity> _tmpAttachmentCollection = _collectionAttachment.get(_tmpKey_10);
            if (_tmpAttachmentCollection == null) {
              _tmpAttachmentCollection = new ArrayList<AttachmentEntity>();
              _collectionAttachment.put(_tmpKey_10, _tmpAttachmentCollection);
            }
          }
        }
        // Rewinds the cursor after the key pass. The moveToFirst below reads the row again from
        // the start.
        _cursor.moveToPosition(-1);
        // Each fetch replaces the null placeholders or fills the empty lists in place. A key with
        // no matching row keeps its null or empty list, so the result holds null or an empty list
        // and never fails.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionPurchaseClient);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccount);
        __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_collectionPurchaseProducts);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTax);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedger);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntry);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkBill);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkPurchaseReturn);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscount);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOff);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachment);
        final PurchaseAllData _result;
        // Only the first row is turned into a result. If more rows share the key, they still added
        // their keys to the maps above, but their data is dropped.
        if (_cursor.moveToFirst()) {
          final PurchaseEntity _tmpPurchaseEntity;
          // The entity is null only when every column is NULL. A row with at least one value gives
          // an entity, and its missing numeric columns are read as zero.
          if (!(_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
            _tmpPurchaseEntity = new PurchaseEntity();
            final long _tmpPurchaseId;
            // Android cursors return 0 for a NULL numeric column. A NULL id, amount, balance, flag
            // or org id therefore reaches the entity as 0 and cannot be told apart from a real
            // zero.
            _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
            _tmpPurchaseEntity.setPurchaseId(_tmpPurchaseId);
            final String _tmpPurchaseNo;
            _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
            _tmpPurchaseEntity.setPurchaseNo(_tmpPurchaseNo);
            final String _tmpUniqueKeyPurchase;
            _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpPurchaseEntity.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
            final String _tmpUniqueKeyFKAccount;
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUnqiueKeyFKClient;
            _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _tmpPurchaseEntity.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
            final String _tmpUniqueKeyTransactionFKAccountKey;
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            final Date _tmpCreateDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            // Each date column uses its own converter and must be stored in the text format that
            // converter parses. Moving a value between columns without converting it can change
            // the Date or make it null.
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _tmpPurchaseEntity.setCreateDate(_tmpCreateDate);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseEntity.setAmount(_tmpAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpPurchaseEntity.setBalance(_tmpBalance);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseEntity.setProductAmount(_tmpProductAmount);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseEntity.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _tmpPurchaseEntity.setDeviceCreateDate(_tmpDeviceCreateDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
            _tmpPurchaseEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final boolean _tmpInvoiceGenerated;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Any nonzero value means true. A stored 1, or any other nonzero integer, gives true,
            // and 0 or NULL gives false.
            _tmpInvoiceGenerated = _tmp_3 != 0;
            _tmpPurchaseEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpPurchaseEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpPurchaseEntity.setTaxType(_tmpTaxType);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _tmpPurchaseEntity.setNotes(_tmpNotes);
            final String _tmpRefNo;
            _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
            _tmpPurchaseEntity.setRefNo(_tmpRefNo);
            final String _tmpHeaderInvoice;
            _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
            _tmpPurchaseEntity.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
            _tmpPurchaseEntity.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpTermAndCondition;
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            _tmpPurchaseEntity.setTermAndCondition(_tmpTermAndCondition);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _tmpPurchaseEntity.setUserCustomFields(_tmpUserCustomFields);
            final Date _tmpDueDate;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
            // The due date uses the converter that allows a missing value. A purchase without a
            // due date is expected here, while the other date columns use converters of their own.
            _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_4);
            _tmpPurchaseEntity.setDueDate(_tmpDueDate);
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
            _tmpPurchaseEntity.setDueDateFlag(_tmpDueDateFlag);
          } else {
            _tmpPurchaseEntity = null;
          }
          // Related records are taken from the maps filled above with the same key columns used in
          // the key pass. If a key column here stops matching the one used there, the lookup
          // quietly gives null.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _tmpClientEntity = _collectionPurchaseClient.get(_tmpKey_11);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpAccountsEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _tmpAccountsEntity = _collectionPurchaseAccount.get(_tmpKey_12);
          } else {
            _tmpAccountsEntity = null;
          }
          ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProducts.get(_tmpKey_13);
          }
          // A missing key or an unfilled list becomes a new empty list, so callers can iterate
          // without a null check.
          if (_tmpPurchaseProductEntitiesCollection == null) {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpTaxEntitiesCollection = _collectionTax.get(_tmpKey_14);
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedger.get(_tmpKey_15);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntry.get(_tmpKey_16);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkBill.get(_tmpKey_17);
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkPurchaseReturn.get(_tmpKey_18);
          }
          if (_tmpLinkWithPurchaseReturnEntitiesCollection == null) {
            _tmpLinkWithPurchaseReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpDiscountEntity = _collectionDiscount.get(_tmpKey_19);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpRoundOffEntity = _collectionRoundOff.get(_tmpKey_20);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpPurchaseAttachmentListCollection = _collectionAttachment.get(_tmpKey_21);
          }
          if (_tmpPurchaseAttachmentListCollection == null) {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // The result object is built only when a row exists, so callers must handle a null
          // return even for a key that was valid earlier.
          _result = new PurchaseAllData();
          _result.setPurchaseEntity(_tmpPurchaseEntity);
          _result.setClientEntity(_tmpClientEntity);
          _result.setPurchaseAccountsEntity(_tmpAccountsEntity);
          _result.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _result.setTaxEntities(_tmpTaxEntitiesCollection);
          _result.setLedgerEntity(_tmpLedgerEntity);
          _result.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _result.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection);
          _result.setDiscountEntity(_tmpDiscountEntity);
          _result.setRoundOffEntity(_tmpRoundOffEntity);
          // The attachment list is assigned to the field directly, while every other part goes
          // through a setter.
          _result.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
        } else {
          _result = null;
        }
        // The transaction is marked successful only after every read has finished. An exception in
        // any fetch skips this line, and endTransaction then ends the transaction without
        // committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement is returned to Room's pool before the transaction
        // ends, on both the success and the failure path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs last on every path, including when an exception comes from the query or the fetches,
      // so the transaction is never left open on this thread.
      __db.endTransaction();
    }
  }


  /*
   * Room-backed implementation of PurchaseDao. It reads purchase rows, then loads their related rows
   * through key maps, and builds one PurchaseAllData per purchase row.
   */
  // Loads purchases by their unique keys together with all related rows.
  @Override
  public List<PurchaseAllData> getAllPurchaseDataByUniqueKey(
      final List<String> uniqueKeyPurchase) {
    // Builds the query text at call time because the number of placeholders depends on how many
    // keys are passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM PurchaseEntity WHERE uniqueKeyPurchase IN(");
    final int _inputSize = uniqueKeyPurchase.size();
    // One "?" per key. For example, three keys give "IN(?,?,?)" and _argCount 3. An empty list
    // gives "IN()" and binds nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    for (String _item : uniqueKeyPurchase) {
      // A null key is bound as SQL NULL. Under IN, NULL never compares equal, so a null key
      // matches no purchase. Duplicate keys still return each matching row only once.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Throws if called inside a suspending transaction. The blocking transaction below would not
    // belong to that transaction.
    PurchaseDao_Impl.this.__db.assertNotSuspendingTransaction();
    // The purchase query and all relationship queries run in one transaction, so they read one
    // consistent state of the tables.
    PurchaseDao_Impl.this.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Throws if the column is missing from the result. Renaming a column in PurchaseEntity
        // without changing these names breaks the query here at runtime.
        final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
        final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // The column really is named unqiueKeyFKClient. The string here must stay spelled exactly
        // like the entity's column.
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
        // Each map is keyed by the column the relation joins on. Single relations (client,
        // account, ledger, discount, round-off) are seeded with null. List relations are seeded
        // with one empty ArrayList per distinct key, so each distinct key appears once however
        // many rows carry it.
        final ArrayMap<String, ClientEntity> _collectionAllDataClient = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccounts = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProductEntities = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturnEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        // First pass: only gathers join keys from each purchase row and builds no objects yet.
        while (_cursor.moveToNext()) {
          // A NULL foreign key adds nothing to the map. The second pass gives that purchase a null
          // client instead of looking it up.
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _collectionAllDataClient.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _collectionPurchaseAccounts.put(_tmpKey_1, null);
          }
          // The same uniqueKeyPurchase is read again for each relation because every relation has
          // its own map. Each map is filled by its own helper.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_2);
            if (_tmpPurchaseProductEntitiesCollection == null) {
              _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
              _collectionPurchaseProductEntities.put(_tmpKey_2, _tmpPurchaseProductEntitiesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<TaxEntity> _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_3);
            if (_tmpTaxEntitiesCollection == null) {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
              _collectionTaxEntities.put(_tmpKey_3, _tmpTaxEntitiesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_4, null);
          }
          // Ledger entries are keyed by uniqueKeyFKLedger, not by the purchase key. Two purchases
          // with the same ledger key get the very same ArrayList instance, so changing one
          // purchase's list changes the other's.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_5);
            if (_tmpLedgerEntryEntityCollection == null) {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_5, _tmpLedgerEntryEntityCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_6);
            if (_tmpLinkWithPaymentEntitiesCollection == null) {
              _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntities.put(_tmpKey_6, _tmpLinkWithPaymentEntitiesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkWithPurchaseReturnEntities.get(_tmpKey_7);
            if (_tmpLinkWithPurchaseReturnEntitiesCollection == null) {
              _tmpLinkWithPurchaseReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPurchaseReturnEntities.put(_tmpKey_7, _tmpLinkWithPurchaseReturnEntitiesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<AttachmentEntity> _tmpAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_10);
            if (_tmpAttachmentListCollection == null) {
              _tmpAttachmentListCollection = new ArrayList<AttachmentEntity>();
              _collectionPurchaseAttachmentList.put(_tmpKey_10, _tmpAttachmentListCollection);
            }
            if (!_collectionOtherChargeEntities.containsKey(_tmpKey_10)) {
              _collectionOtherChargeEntities.put(_tmpKey_10, new ArrayList<OtherChargeEntity>());
            }
          }
        }
        // Rewinds to before the first row so the second pass reads the same rows again. The first
        // pass only collects keys, and the related rows must be loaded before any PurchaseAllData
        // is built.
        _cursor.moveToPosition(-1);
        // The relationship helpers all run between the two passes, inside the same transaction.
        // The second pass only reads these maps, so a key left unfilled gives null for a single
        // relation and an empty list for a list relation.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionAllDataClient);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccounts);
        __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_collectionPurchaseProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntities);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithPurchaseReturnEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionPurchaseAttachmentList);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntities);
        // Sized to the row count, since the second pass adds exactly one PurchaseAllData per row.
        final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
        // Second pass: builds one PurchaseAllData per row, in cursor order, from the row and the
        // filled maps.
        while (_cursor.moveToNext()) {
          final PurchaseAllData _item_1;
          final PurchaseEntity _tmpPurchaseEntity;
          // PurchaseEntity is left null only when every column of the row is NULL. If any column
          // has a value, an entity is built. Numeric columns that are NULL are then read as 0,
          // because the cursor returns 0 for NULL.
          if (_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag)) {
            _tmpPurchaseEntity = null;
          } else {
            _tmpPurchaseEntity = new PurchaseEntity();
            _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            _tmpPurchaseEntity.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
            _tmpPurchaseEntity.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseEntity.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
            // SQL NULL is passed to the converter as null. Each date column has its own converter,
            // so its stored text must match that converter's format.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpPurchaseEntity.setCreateDate(DateConverterYMD.toDate(_tmp));
            _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }
            _tmpPurchaseEntity.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseEntity.setServerModifiedDate(DateConverterSync.toDate(_tmp_2));
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // invoiceGenerated is stored as an integer, and any non-zero value counts as true. For
            // example, 0 gives false, and 1 or 2 give true.
            _tmp_3 = _tmp_4 != 0;
            _tmpPurchaseEntity.setInvoiceGenerated(_tmp_3);
            _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpPurchaseEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpPurchaseEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpPurchaseEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
            }
            _tmpPurchaseEntity.setDueDate(DateConverterYMDWithNULL.toDate(_tmp_5));
            _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          }
          // Single relations may be null. This happens when the foreign key is NULL or when no
          // related row was put under that key.
          final ClientEntity _tmpAllDataClient;
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _tmpAllDataClient = _collectionAllDataClient.get(_tmpKey_11);
          } else {
            _tmpAllDataClient = null;
          }
          final AccountsEntity _tmpPurchaseAccounts;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _tmpPurchaseAccounts = _collectionPurchaseAccounts.get(_tmpKey_12);
          } else {
            _tmpPurchaseAccounts = null;
          }
          // List relations are never null in the result. A NULL purchase key or a key missing from
          // the map falls back to a new empty list. That fallback list is not shared with any
          // other item.
          ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpPurchaseProductEntitiesCollection_1 = _collectionPurchaseProductEntities.get(_tmpKey_13);
          }
          if (_tmpPurchaseProductEntitiesCollection_1 == null) {
            _tmpPurchaseProductEntitiesCollection_1 = new ArrayList<PurchaseProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpTaxEntitiesCollection_1 = _collectionTaxEntities.get(_tmpKey_14);
          }
          if (_tmpTaxEntitiesCollection_1 == null) {
            _tmpTaxEntitiesCollection_1 = new ArrayList<TaxEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_15);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection_1 = _collectionLedgerEntryEntity.get(_tmpKey_16);
          }
          if (_tmpLedgerEntryEntityCollection_1 == null) {
            _tmpLedgerEntryEntityCollection_1 = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpLinkWithPaymentEntitiesCollection_1 = _collectionLinkWithPaymentEntities.get(_tmpKey_17);
          }
          if (_tmpLinkWithPaymentEntitiesCollection_1 == null) {
            _tmpLinkWithPaymentEntitiesCollection_1 = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpLinkWithPurchaseReturnEntitiesCollection_1 = _collectionLinkWithPurchaseReturnEntities.get(_tmpKey_18);
          }
          if (_tmpLinkWithPurchaseReturnEntitiesCollection_1 == null) {
            _tmpLinkWithPurchaseReturnEntitiesCollection_1 = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_19);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_20);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpAttachmentListCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpAttachmentListCollection_1 = _collectionPurchaseAttachmentList.get(_tmpKey_21);
          }
          if (_tmpAttachmentListCollection_1 == null) {
            _tmpAttachmentListCollection_1 = new ArrayList<AttachmentEntity>();
          }
          _item_1 = new PurchaseAllData();
          _item_1.setPurchaseEntity(_tmpPurchaseEntity);
          _item_1.setClientEntity(_tmpAllDataClient);
          _item_1.setPurchaseAccountsEntity(_tmpPurchaseAccounts);
          _item_1.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection_1);
          _item_1.setTaxEntities(_tmpTaxEntitiesCollection_1);
          _item_1.setLedgerEntity(_tmpLedgerEntity);
          _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection_1);
          _item_1.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection_1);
          _item_1.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection_1);
          _item_1.setDiscountEntity(_tmpDiscountEntity);
          _item_1.setRoundOffEntity(_tmpRoundOffEntity);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            _item_1.setOtherChargeEntities(_collectionOtherChargeEntities.get(_cursor.getString(_cursorIndexOfUniqueKeyPurchase)));
          }
          // Attachments are assigned to the field directly. Every other relation goes through a
          // setter.
          _item_1.purchaseAttachmentList = _tmpAttachmentListCollection_1;
          _result.add(_item_1);
        }
        // Reached only after every row is built. If anything above throws, endTransaction ends the
        // transaction without marking it successful.
        PurchaseDao_Impl.this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Kept in the outer finally so the transaction is ended even when opening the cursor fails.
      PurchaseDao_Impl.this.__db.endTransaction();
    }
  }


  /*
   * This class implements PurchaseDao. Each method binds its arguments, runs one query and maps
   * every cursor row into a new object.
   */
  // This lists every open purchase, expense and capital transaction across all clients. Rows are
  // ordered by created date, with device created date breaking ties; the outer SELECT applies that
  // order across all three branches.
  @Override
  public List<InvoiceBalanceEntity> getAllPurchaseExpenseBalanceAvailableList() {
    // Three sources are merged: purchases tagged 3, expenses tagged 5 and capital transactions
    // tagged 15 in invoiceAccountType, and every row gets linkType 0. A row is kept only while
    // invoiceAmount - paidAmount != 0. For example, a capital transaction of 500 with linked
    // payments of 200 and 300 has balance 0 and is dropped. With only the 200 payment it stays,
    // with balance 300.
    final String _sql = "SELECT * FROM (SELECT uniqueKeyPurchase AS uniqueKeyInvoice, 0 AS linkType, purchaseNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate, invoiceAmount, unqiueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 3 AS invoiceAccountType FROM (SELECT PE.uniqueKeyPurchase, PE.unqiueKeyFKClient, PE.purchaseNo, PE.createDate, PE.deviceCreateDate , PE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchase = IBV.uniqueInvoiceKey GROUP BY PE.uniqueKeyPurchase HAVING invoiceAmount - paidAmount != 0)  UNION ALL SELECT uniqueKeyExpensesEntity AS uniqueKeyInvoice, 0 AS linkType, expenseFormatNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 5 AS invoiceAccountType FROM (SELECT EE.uniqueKeyExpensesEntity, EE.uniqueKeyClientEntity,EE.expenseFormatNo, EE.createDate, EE.deviceCreateDate, EE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN InvoiceBalanceView AS IBV ON  EE.uniqueKeyExpensesEntity = IBV.uniqueInvoiceKey GROUP BY EE.uniqueKeyExpensesEntity HAVING invoiceAmount - paidAmount != 0) UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice, 0 AS linkType, formatNo AS invoiceNo, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON  CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0)) ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    // Statements come from Room's shared pool and must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This throws if called while a suspending transaction is active, keeping this blocking read
    // out of it.
    __db.assertNotSuspendingTransaction();
    // The cursor is used as returned, without copying, and there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each alias must exist in the SELECT, or this throws. Renaming a column alias in the SQL
      // requires changing the matching name here.
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
      // The list is presized to the row count, so adding items does not regrow it.
      final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InvoiceBalanceEntity _item;
        _item = new InvoiceBalanceEntity();
        _item.setUniqueKeyInvoice(_cursor.getString(_cursorIndexOfUniqueKeyInvoice));
        _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        // Both created dates are parsed as text by DateConverterYMD. These are the same columns
        // the SQL orders by, so the stored text format also decides the row order.
        _item.setInvoiceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfInvoiceCreatedDate)));
        _item.setDeviceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setInvoiceAmount(_cursor.getDouble(_cursorIndexOfInvoiceAmount));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setBalanceAmount(_cursor.getDouble(_cursorIndexOfBalanceAmount));
        _item.setInvoiceAccountType(_cursor.getInt(_cursorIndexOfInvoiceAccountType));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. The finally block makes
      // both happen even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }


  // This is the same open-balance list as above, limited to one client key.
  @Override
  public List<InvoiceBalanceEntity> getAllPurchaseExpenseBalanceAvailableList(String uniqueKeyClientEntity) {
    // The first two placeholders filter the purchase and expense branches. The third sits on the
    // outer SELECT and filters the whole union, so capital rows are limited to the client too.
    // Their client key comes from the AccountsEntity row matched on uniqueKeyAccountTwo.
    final String _sql = "SELECT * FROM (SELECT uniqueKeyPurchase AS uniqueKeyInvoice,0 AS linkType, purchaseNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate, invoiceAmount, unqiueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 3 AS invoiceAccountType FROM (SELECT PE.uniqueKeyPurchase, PE.unqiueKeyFKClient, PE.purchaseNo, PE.createDate, PE.deviceCreateDate , PE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM PurchaseEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchase = IBV.uniqueInvoiceKey GROUP BY PE.uniqueKeyPurchase HAVING invoiceAmount - paidAmount != 0) WHERE uniqueKeyClient =? UNION ALL SELECT uniqueKeyExpensesEntity AS uniqueKeyInvoice, 0 AS linkType, expenseFormatNo AS invoiceNo, createDate AS invoiceCreatedDate, deviceCreateDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 5 AS invoiceAccountType FROM (SELECT EE.uniqueKeyExpensesEntity, EE.uniqueKeyClientEntity,EE.expenseFormatNo, EE.createDate, EE.deviceCreateDate, EE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM ExpensesEntity AS EE LEFT JOIN InvoiceBalanceView AS IBV ON  EE.uniqueKeyExpensesEntity = IBV.uniqueInvoiceKey GROUP BY EE.uniqueKeyExpensesEntity HAVING invoiceAmount - paidAmount != 0) WHERE uniqueKeyClient =?  UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice, 0 AS linkType, formatNo AS invoiceNo, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0)) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    // The argument count must equal the three "?" in the SQL. The same key is bound at positions
    // 1, 2 and 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. "uniqueKeyClient = NULL" is never true in SQL, so a null
    // argument returns an empty list.
    if (uniqueKeyClientEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClientEntity);
    }
    _argIndex = 2;
    if (uniqueKeyClientEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClientEntity);
    }
    _argIndex = 3;
    if (uniqueKeyClientEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClientEntity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
      final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InvoiceBalanceEntity _item;
        _item = new InvoiceBalanceEntity();
        _item.setUniqueKeyInvoice(_cursor.getString(_cursorIndexOfUniqueKeyInvoice));
        _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        _item.setInvoiceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfInvoiceCreatedDate)));
        _item.setDeviceCreatedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _item.setInvoiceAmount(_cursor.getDouble(_cursorIndexOfInvoiceAmount));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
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


  // This loads the full purchase rows whose uniqueKeyPurchase is in the given list.
  @Override
  public List<PurchaseEntity> getAllPurchaseListByUniqueKeyPurchaseIds(
      List<String> listUnqiueIds) {
    // The IN list gets one "?" per id. An empty list produces "IN ()", which SQLite accepts and
    // which matches nothing. A very long list can exceed SQLite's limit on bound parameters and
    // fail at query time.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM PurchaseEntity WHERE uniqueKeyPurchase IN (");
    final int _inputSize = listUnqiueIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order to positions 1..n, matching the placeholders. A null id binds
    // NULL and never matches under IN. Duplicate ids do not duplicate rows, because IN tests
    // membership.
    for (String _item : listUnqiueIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Rows come back in SQLite's order, not in the order of the requested ids.
      final List<PurchaseEntity> _result = new ArrayList<PurchaseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseEntity _item_1;
        _item_1 = new PurchaseEntity();
        _item_1.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
        _item_1.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
        _item_1.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
        _item_1.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item_1.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item_1.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
        _item_1.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
        _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item_1.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _item_1.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        // Each date column has its own converter: createDate uses YMD, deviceCreateDate uses
        // YMDHSMS and serverModifiedDate uses Sync. A column read with a converter for a different
        // stored format will not parse as intended.
        _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        final int _tmp;
        // invoiceGenerated is stored as an integer, and any nonzero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _item_1.setInvoiceGenerated(_tmp != 0);
        _item_1.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
        _item_1.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _item_1.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        _item_1.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _item_1.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
        _item_1.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _item_1.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _item_1.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        _item_1.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        // dueDate is read through DateConverterYMDWithNULL, unlike the other date columns.
        _item_1.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
        _item_1.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public double getTotalPurchaseAmountByClient(String uniqueKeyClient) {
    // This totals every purchase for the client, whether or not it is still open. It is unlike the
    // balance queries above, which drop settled invoices.
    final String _sql = "SELECT SUM(PE.amount) FROM PurchaseEntity AS PE WHERE unqiueKeyFKClient =?";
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
      final double _result;
      if (_cursor.moveToFirst()) {
        // SUM without GROUP BY always yields exactly one row, even when the client has no
        // purchases. In that case the value in the row is NULL rather than the row being absent,
        // so the else branch is only a fallback.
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


  // This returns the uniqueKeyFKLedger of each purchase whose key is in the list. A purchase
  // without a ledger contributes a null entry.
  @Override
  public List<String> getAllLedgerListByPurchaseId(List<String> uniqueKeyList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The result holds one ledger key per matching purchase, with no ORDER BY. Repeated input ids
    // match a purchase once. An empty input list gives "IN ()" and so an empty result.
    _stringBuilder.append("SELECT uniqueKeyFKLedger FROM PurchaseEntity WHERE uniqueKeyPurchase IN (");
    final int _inputSize = uniqueKeyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeyList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // Column 0 is the only selected column.
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Implements PurchaseDao with blocking reads that run on the calling thread, mapping rows by hand
   * onto PurchaseEntity.
   */
  @Override
  public PurchaseEntity getPurchaseByLedgerId(String uniqueKeyFKLedger) {
    final String _sql = "SELECT * FROM PurchaseEntity WHERE uniqueKeyFKLedger = ?";
    // The count of 1 must match the number of placeholders in the SQL, or binding fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and "= NULL" never matches, so a null key always yields no row
    // and a null result.
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
    // Room rejects this blocking query when it is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so a schema that drifts from these names fails
      // here rather than reading the wrong column. The names must match the table exactly,
      // including unqiueKeyFKClient.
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
      final PurchaseEntity _result;
      // Only the first row is read. If several purchases share the ledger key, the rest are
      // ignored, and with no ORDER BY which one comes first is not fixed.
      if (_cursor.moveToFirst()) {
        _result = new PurchaseEntity();
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        _result.setPurchaseId(_tmpPurchaseId);
        final String _tmpPurchaseNo;
        _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
        _result.setPurchaseNo(_tmpPurchaseNo);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _result.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUnqiueKeyFKClient;
        _tmpUnqiueKeyFKClient = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
        _result.setUnqiueKeyFKClient(_tmpUnqiueKeyFKClient);
        final String _tmpUniqueKeyTransactionFKAccountKey;
        _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        _result.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        // Each date column goes through its own converter. Swapping converters between columns
        // would misread the stored text.
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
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
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final boolean _tmpInvoiceGenerated;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // Any nonzero integer counts as true, not only 1.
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
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final String _tmpRefNo;
        _tmpRefNo = _cursor.getString(_cursorIndexOfRefNo);
        _result.setRefNo(_tmpRefNo);
        final String _tmpHeaderInvoice;
        _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        _result.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        _result.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _result.setTermAndCondition(_tmpTermAndCondition);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _result.setUserCustomFields(_tmpUserCustomFields);
        final Date _tmpDueDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_4);
        _result.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _result.setDueDateFlag(_tmpDueDateFlag);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. The statement must not be
      // touched after release.
      _cursor.close();
      _statement.release();
    }
  }


  // A null return means either no matching purchase or a purchase whose purchaseNo is NULL.
  // Callers cannot tell the two apart.
  @Override
  public String getTransactionNoByLedgerId(String uniqueKeyFKLedger) {
    final String _sql = "SELECT purchaseNo FROM PurchaseEntity WHERE uniqueKeyFKLedger=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Index 0 is the only column selected.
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


  // Counts type 3 rows that still have an outstanding balance. For example, amount 100 and
  // paidAmount 40 gives 60, which is counted here.
  @Override
  public int getUnpaidPurchaseCount() {
    // Rows where amount or paidAmount is NULL make the difference NULL, so they appear in neither
    // this count nor the paid count.
    final String _sql = "SELECT COUNT(*) FROM InvoiceBalanceView WHERE type = 3 AND amount - paidAmount > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns exactly one row, so the 0 branch is only a fallback.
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


  // This is the complement of getUnpaidPurchaseCount for non-NULL balances. A zero or negative
  // difference counts as paid, so an overpayment (amount 100, paidAmount 120, difference -20) is
  // counted here.
  @Override
  public int getPaidPurchaseCount() {
    final String _sql = "SELECT COUNT(*) FROM InvoiceBalanceView WHERE type = 3 AND  amount - paidAmount <= 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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


  /*
   * Room data access for PurchaseEntity rows. Every query runs through __db, borrows a pooled
   * RoomSQLiteQuery and returns it with release() once the cursor is closed.
   */
  @Override
  public List<PurchaseAllData> getAllNewPurchaseDataByPushFlag(long userId, int limit) {
    final String _sql = "SELECT * FROM PurchaseEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    // The statement comes from a shared pool, so it must reach release() in the inner finally on
    // every path, including exceptions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // The limit is bound as a long. SQLite treats a negative LIMIT as no upper bound.
    _statement.bindLong(_argIndex, limit);
    // Fails fast instead of running this blocking query inside a suspending transaction on another
    // thread.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the main query and all eleven relation fetches, so they read the same
    // database state. Without it, a write between them could attach related rows that no longer
    // match the purchase rows.
    __db.beginTransaction();
    try {
      // The cursor is walked twice, once to collect keys and once to build results, so it must
      // allow moving back to the start.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if the column is absent, so a schema that no longer matches these
        // names fails here rather than reading the wrong column.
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
        // One map per relation, keyed by the foreign key value. Single relations start with a null
        // placeholder and list relations with an empty list. The fetch methods below replace or
        // fill these values.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProductEntity = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturnEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachmentEntity = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect the keys of all related rows so they can be loaded in bulk
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) ? null : _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          if (_tmpKey != null) {
            // A map key is stored once, so purchases sharing a client cause a single lookup. For
            // example, 50 rows pointing at 3 clients put only 3 keys in the map.
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) ? null : _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          if (_tmpKey_1 != null) {
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_2 != null) {
            // The list is created only for the first row with this key. Any later row with the
            // same uniqueKeyPurchase reuses that list object, so those rows end up sharing one
            // list.
            if (_collectionPurchaseProductEntity.get(_tmpKey_2) == null) {
              _collectionPurchaseProductEntity.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
            }
          }
          final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_3 != null) {
            if (_collectionTaxEntity.get(_tmpKey_3) == null) {
              _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          // The ledger key feeds two relations: a single LedgerEntity here and a list of
          // LedgerEntryEntity just below.
          final String _tmpKey_4 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_4 != null) {
            _collectionLedgerEntity.put(_tmpKey_4, null);
          }
          final String _tmpKey_5 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_5 != null) {
            if (_collectionLedgerEntryEntity.get(_tmpKey_5) == null) {
              _collectionLedgerEntryEntity.put(_tmpKey_5, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_6 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_6 != null) {
            if (_collectionLinkWithPaymentEntity.get(_tmpKey_6) == null) {
              _collectionLinkWithPaymentEntity.put(_tmpKey_6, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_7 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_7 != null) {
            if (_collectionLinkWithPurchaseReturnEntity.get(_tmpKey_7) == null) {
              _collectionLinkWithPurchaseReturnEntity.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_8 != null) {
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          final String _tmpKey_9 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_9 != null) {
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          final String _tmpKey_10 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_10 != null) {
            if (_collectionAttachmentEntity.get(_tmpKey_10) == null) {
              _collectionAttachmentEntity.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // Rewinds to before the first row. The second loop starts with moveToNext(), so without
        // this it would find the cursor already past the end and return an empty list.
        _cursor.moveToPosition(-1);
        // All relation maps must be filled before the second pass reads from them. These calls do
        // not depend on each other, so their order among themselves does not matter.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_collectionPurchaseProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        // Same entity type as the line above, but loaded by a separate method into a separate map.
        // The two lists must not be merged or swapped.
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithPurchaseReturnEntity);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachmentEntity);
        // Sized from the row count, which is already known because the cursor has been read once.
        final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PurchaseAllData _item;
          final PurchaseEntity _tmpPurchaseEntity;
          // The purchase entity is left null only when every one of its columns is null. If any
          // column has a value, all fields are copied as they are.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
            _tmpPurchaseEntity = new PurchaseEntity();
            _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            _tmpPurchaseEntity.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
            _tmpPurchaseEntity.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseEntity.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
            final Date _tmp;
            // Each date column is parsed by its own converter. Moving a column to a different
            // converter changes the text format it expects.
            _tmp = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _tmpPurchaseEntity.setCreateDate(_tmp);
            _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmp_1;
            _tmp_1 = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
            _tmpPurchaseEntity.setDeviceCreateDate(_tmp_1);
            final Date _tmp_2;
            _tmp_2 = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpPurchaseEntity.setServerModifiedDate(_tmp_2);
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Stored as an integer. Any non-zero value reads as true, so 2 gives true and only 0
            // gives false.
            _tmp_3 = _tmp_4 != 0;
            _tmpPurchaseEntity.setInvoiceGenerated(_tmp_3);
            _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpPurchaseEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpPurchaseEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpPurchaseEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            final Date _tmp_5;
            _tmp_5 = DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate));
            _tmpPurchaseEntity.setDueDate(_tmp_5);
            _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          }  else  {
            _tmpPurchaseEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_11 = _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) ? null : _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          if (_tmpKey_11 != null) {
            // May still be null even with a key present, if the fetch found no client with that
            // key and left the placeholder in place.
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_11);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountsEntity;
          final String _tmpKey_12 = _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) ? null : _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          if (_tmpKey_12 != null) {
            _tmpPurchaseAccountsEntity = _collectionAccountsEntity.get(_tmpKey_12);
          } else {
            _tmpPurchaseAccountsEntity = null;
          }
          ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection;
          final String _tmpKey_13 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_13 != null) {
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseProductEntitiesCollection = null;
          }
          // List relations fall back to a new empty list, so callers never receive null for them.
          // This covers a null purchase key as well.
          if (_tmpPurchaseProductEntitiesCollection == null) {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          final String _tmpKey_14 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_14 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_tmpKey_14);
          } else {
            _tmpTaxEntitiesCollection = null;
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_15 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_15 != null) {
            // Unlike the lists, a missing ledger stays null.
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_15);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntitiesCollection;
          final String _tmpKey_16 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_16 != null) {
            _tmpLedgerEntryEntitiesCollection = _collectionLedgerEntryEntity.get(_tmpKey_16);
          } else {
            _tmpLedgerEntryEntitiesCollection = null;
          }
          if (_tmpLedgerEntryEntitiesCollection == null) {
            _tmpLedgerEntryEntitiesCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          final String _tmpKey_17 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_17 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_17);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = null;
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection;
          final String _tmpKey_18 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_18 != null) {
            _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkWithPurchaseReturnEntity.get(_tmpKey_18);
          } else {
            _tmpLinkWithPurchaseReturnEntitiesCollection = null;
          }
          if (_tmpLinkWithPurchaseReturnEntitiesCollection == null) {
            _tmpLinkWithPurchaseReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          final String _tmpKey_19 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_19 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_19);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          final String _tmpKey_20 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_20 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_20);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpAttachmentEntitiesCollection;
          final String _tmpKey_21 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_21 != null) {
            _tmpAttachmentEntitiesCollection = _collectionAttachmentEntity.get(_tmpKey_21);
          } else {
            _tmpAttachmentEntitiesCollection = null;
          }
          if (_tmpAttachmentEntitiesCollection == null) {
            _tmpAttachmentEntitiesCollection = new ArrayList<AttachmentEntity>();
          }
          _item = new PurchaseAllData();
          _item.setPurchaseEntity(_tmpPurchaseEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntitiesCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // The attachment list is assigned directly to the field; it has no setter call here.
          _item.purchaseAttachmentList = _tmpAttachmentEntitiesCollection;
          _result.add(_item);
        }
        // Marks the transaction so endTransaction commits instead of rolling back. The query makes
        // no writes, but this keeps the read transaction from being reported as failed.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs on every path, so an exception in the query or a fetch still ends the transaction.
      __db.endTransaction();
    }
  }


  @Override
  public String getLastModifiedDateFromDb(long userId) {
    // In SQLite, NULL sorts below every other value, so with DESC the NULLs come last. A null is
    // returned only when the org has no rows or every value is null.
    final String _sql = "SELECT serverModifiedDate FROM PurchaseEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // A single query with no follow-up reads, so unlike the method above it runs without a
    // transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the only selected column.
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


  /*
   * Room DAO that reads purchase-order mappings and purchase rows joined with their client. Every
   * method runs a blocking query on the caller's thread and returns a fresh list, which is empty
   * when nothing matches.
   */
  @Override
  public List<PurchaseOrderPurchaseMapping> getPurchaseOrderMappingByOrderId(List<String> orderIds) {
    // Builds "... IN (?, ?, ...)" with one placeholder per id. The SQL text therefore changes with
    // the list size, and the size is bounded by SQLite's host-parameter limit.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId IN (");
    final int _inputSize = orderIds.size();
    // For an empty list this appends nothing, which leaves "IN ()". SQLite treats that as false,
    // so the method returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes are 1-based. The loop must advance exactly once per element, or the ids
    // shift onto the wrong placeholders.
    int _argIndex = 1;
    for (String _item : orderIds) {
      // A null id is bound as NULL. "col IN (NULL)" never matches, so it adds no rows and causes
      // no error.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Room refuses to run this blocking call while a suspending (coroutine) transaction is open.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal. The cursor must be closed in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop. getColumnIndexOrThrow throws if a
      // column is absent, so renaming a table column breaks this read at run time.
      final int _cursorIndexOfUniquePOMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePOMappingId");
      final int _cursorIndexOfPurchaseQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderLineItemId");
      final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseLineItemId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final List<PurchaseOrderPurchaseMapping> _result = new ArrayList<PurchaseOrderPurchaseMapping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseOrderPurchaseMapping _item_1;
        _item_1 = new PurchaseOrderPurchaseMapping();
        final String _tmpUniquePOMappingId;
        _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
        _item_1.setUniquePOMappingId(_tmpUniquePOMappingId);
        final double _tmpPurchaseQuantity;
        _tmpPurchaseQuantity = _cursor.getDouble(_cursorIndexOfPurchaseQuantity);
        _item_1.setPurchaseQuantity(_tmpPurchaseQuantity);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item_1.setComment(_tmpComment);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _item_1.setStatusCode(_tmpStatusCode);
        final String _tmpUniquePurchaseOrderId;
        _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        _item_1.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _item_1.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueOrderLineItemId;
        _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        _item_1.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniquePurchaseLineItemId;
        _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
        _item_1.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // serverModifiedDate is parsed with DateConverterSync here. The purchase query below
        // parses its own serverModifiedDate with DateConverterYMD, so changing one converter does
        // not change the other.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to Room's pool. This also
      // happens when a column lookup or a setter throws.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<PurchaseOrderPurchaseMapping> getPurchaseOrderMappingByOrderId(String orderId) {
    // Binding a null orderId gives "= NULL", which is never true, so the result is an empty list.
    final String _sql = "SELECT * FROM PurchaseOrderPurchaseMapping WHERE uniquePurchaseOrderId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniquePOMappingId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePOMappingId");
      final int _cursorIndexOfPurchaseQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseQuantity");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfUniquePurchaseOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseOrderId");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueOrderLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueOrderLineItemId");
      final int _cursorIndexOfUniquePurchaseLineItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniquePurchaseLineItemId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final List<PurchaseOrderPurchaseMapping> _result = new ArrayList<PurchaseOrderPurchaseMapping>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseOrderPurchaseMapping _item;
        _item = new PurchaseOrderPurchaseMapping();
        final String _tmpUniquePOMappingId;
        _tmpUniquePOMappingId = _cursor.getString(_cursorIndexOfUniquePOMappingId);
        _item.setUniquePOMappingId(_tmpUniquePOMappingId);
        final double _tmpPurchaseQuantity;
        _tmpPurchaseQuantity = _cursor.getDouble(_cursorIndexOfPurchaseQuantity);
        _item.setPurchaseQuantity(_tmpPurchaseQuantity);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final int _tmpStatusCode;
        _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        _item.setStatusCode(_tmpStatusCode);
        final String _tmpUniquePurchaseOrderId;
        _tmpUniquePurchaseOrderId = _cursor.getString(_cursorIndexOfUniquePurchaseOrderId);
        _item.setUniquePurchaseOrderId(_tmpUniquePurchaseOrderId);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueOrderLineItemId;
        _tmpUniqueOrderLineItemId = _cursor.getString(_cursorIndexOfUniqueOrderLineItemId);
        _item.setUniqueOrderLineItemId(_tmpUniqueOrderLineItemId);
        final String _tmpUniquePurchaseLineItemId;
        _tmpUniquePurchaseLineItemId = _cursor.getString(_cursorIndexOfUniquePurchaseLineItemId);
        _item.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<PurchaseClientEntity> getPurchaseListToReturnByUniqueKeyClientAccount(
      String uniqueKeyFKAccount) {
    final String _sql = "SELECT PE.serverModifiedDate, PE.createDate, PE.deviceCreateDate, PE.uniqueKeyFKLedger, PE.amount, round(PE.amount - IBV.paidAmount, 2) AS balance, PE.invoiceGenerated, PE.orgId, PE.pushFlag,PE.purchaseId,  PE.purchaseNo, PE.uniqueKeyFKAccount, PE.unqiueKeyFKClient AS uniqueKeyFKClient, PE.uniqueKeyPurchase, PE.uniqueKeyTransactionFKAccountKey, PE.notes, PE.dueDate, PE.dueDateFlag, PE.userCustomFields, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isPurchaseReturn FROM (SELECT IPE.* FROM PurchaseEntity AS IPE LEFT JOIN PurchaseProductEntity PPE ON IPE.uniqueKeyPurchase = PPE.uniqueKeyPurchase  LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseLineItemId = PPE.uniqueKeyPurchaseProduct WHERE PRM.remainingQty > 0 AND IPE.invoiceGenerated =1 GROUP BY IPE.uniqueKeyPurchase UNION ALL SELECT IPE.* FROM PurchaseEntity AS IPE  LEFT JOIN PurchaseReturnEntity PRE ON IPE.uniqueKeyPurchase = PRE.uniqueFKPurchaseEntity WHERE  IPE.invoiceGenerated = 0 GROUP BY IPE.uniqueKeyPurchase HAVING IPE.amount - SUM(CASE WHEN PRE.amount NOT NULL THEN PRE.amount ELSE 0 END) > 0) AS PE LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE uniqueKeyFKAccount =? ORDER BY PE.createDate DESC , PE.deviceCreateDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKAccount);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // balance comes from the SQL expression above, not from a table column. Its name here must
      // equal the alias in the query.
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
      // isPurchaseReturn is the literal 0 in the query, so every row from this method has
      // isPurchaseReturn false.
      final int _cursorIndexOfIsPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isPurchaseReturn");
      final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseClientEntity _item;
        _item = new PurchaseClientEntity();
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // All date columns in this query (serverModifiedDate, createDate, deviceCreateDate,
        // dueDate) are parsed with DateConverterYMD.
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp_2);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final boolean _tmpInvoiceGenerated;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // invoiceGenerated is stored as an integer. Any non-zero value reads as true.
        _tmpInvoiceGenerated = _tmp_3 != 0;
        _item.setInvoiceGenerated(_tmpInvoiceGenerated);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        _item.setPurchaseId(_tmpPurchaseId);
        final String _tmpPurchaseNo;
        _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
        _item.setPurchaseNo(_tmpPurchaseNo);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        // Reads the aliased column. The table column itself is spelled unqiueKeyFKClient.
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueKeyTransactionFKAccountKey;
        _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final Date _tmpDueDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateConverterYMD.toDate(_tmp_4);
        _item.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item.setDueDateFlag(_tmpDueDateFlag);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item.setUserCustomFields(_tmpUserCustomFields);
        final int _tmpClientType;
        // clientType and the other ClientEntity fields come from a LEFT JOIN. When no client
        // matches, they are NULL in the row, and getInt/getString return whatever the Cursor gives
        // for NULL.
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item.setClientType(_tmpClientType);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item.setOrgName(_tmpOrgName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpContactPersonName;
        _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        _item.setContactPersonName(_tmpContactPersonName);
        final boolean _tmpIsPurchaseReturn;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPurchaseReturn);
        _tmpIsPurchaseReturn = _tmp_5 != 0;
        _item.setPurchaseReturn(_tmpIsPurchaseReturn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Each query binds its arguments, reads the cursor by column name and always closes the cursor and
   * releases the statement before returning.
   */
  @Override
  public PurchaseAccountEntity getPurchaseAccountByUniqueKey(String uniqueKeyPurchase) {
    // The LEFT JOIN keeps a purchase that has no matching account, and nameOfAccount is then null.
    // Only the first row is read, so if several rows share the key, the newest createDate wins.
    final String _sql = "SELECT PE.*, AE.nameOfAccount FROM PurchaseEntity AS PE LEFT JOIN AccountsEntity AE ON PE.uniqueKeyTransactionFKAccountKey = AE.uniqueKeyOfAccount WHERE uniqueKeyPurchase = ? ORDER BY createDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and "= NULL" never matches in SQL, so the method then returns null.
    if (uniqueKeyPurchase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPurchase);
    }
    // Fails fast if called inside a suspending transaction, because this blocking read would not
    // take part in it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups throw if a column is missing, so PE.* and the join must keep supplying every one
      // of these names.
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
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final PurchaseAccountEntity _result;
      // An empty result yields null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new PurchaseAccountEntity();
        // For SQL NULL, the numeric getters return 0, so null ids, amounts and flags arrive as 0
        // or 0.0.
        _result.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
        _result.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
        _result.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
        _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
        _result.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        // Each date column goes through its own converter, and they are not interchangeable. Using
        // the wrong one misreads the stored text.
        _result.setCreateDate(DateConverterYMD.toDate(_tmp));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // Stored as an integer: any nonzero value is true, and NULL reads as 0, so false.
        _result.setInvoiceGenerated(_tmp_3 != 0);
        _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _result.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
        _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        _result.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _result.setDueDate(DateConverterYMDWithNULL.toDate(_tmp_4));
        _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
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


  @Override
  public List<InvoiceLinkModel> getUnPaidPurchase(String uniqueKeyFKCLient) {
    // Aliases rename columns to the InvoiceLinkModel field names that the lookups below rely on.
    // Only balance rows of type 3 with amount above paidAmount join, and "DE.bal > 0" drops
    // purchases without one, so the LEFT JOIN acts as an inner join. For example, amount 500 with
    // paidAmount 200 gives availableBalance 300, while 500 paid of 500 is left out.
    final String _sql = "SELECT MPE.unqiueKeyFKClient AS uniqueKeyFKClient, MPE.orgId, MPE.uniqueKeyPurchase AS uniqueKeyInvoice,  MPE.uniqueKeyFKLedger, MPE.uniqueKeyFKAccount, MPE.amount, MPE.createDate AS dateOfInvoice, MPE.deviceCreateDate AS deviceCreatedDate, MPE.purchaseNo AS invoiceNo, DE.bal AS availableBalance, AE.nameOfAccount FROM PurchaseEntity AS MPE LEFT JOIN (SELECT uniqueInvoiceKey, IBV.amount - IBV.paidAmount AS bal FROM InvoiceBalanceView AS IBV WHERE IBV.amount > IBV.paidAmount AND type = 3) AS DE ON MPE.uniqueKeyPurchase = DE.uniqueInvoiceKey LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MPE.uniqueKeyTransactionFKAccountKey WHERE MPE.unqiueKeyFKClient = ? AND DE.bal > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKCLient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKCLient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfInvoice");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfAvailableBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "availableBalance");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      // Sized to the row count. No match gives an empty list, never null.
      final List<InvoiceLinkModel> _result = new ArrayList<InvoiceLinkModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvoiceLinkModel _item;
        _item = new InvoiceLinkModel();
        _item.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyInvoice(_cursor.getString(_cursorIndexOfUniqueKeyInvoice));
        _item.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfInvoice);
        _item.setDateOfInvoice(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        _item.setInvoiceNo(_cursor.getString(_cursorIndexOfInvoiceNo));
        _item.setAvailableBalance(_cursor.getDouble(_cursorIndexOfAvailableBalance));
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<String> getUnpaidPurchaseOfClientList() {
    // paidAmount sums the linked payment amounts per purchase, and a purchase with no links counts
    // as 0 paid. For example, a 1000 purchase with links of 300 and 200 has bal 500 and is
    // included. Grouping by client returns each client key once; all null client keys fall into
    // one group and come back as a single null entry.
    final String _sql = "SELECT MPE.unqiueKeyFKClient FROM PurchaseEntity AS MPE LEFT JOIN (SELECT uniqueKeyPurchase,  amount - paidAmount AS bal FROM (SELECT PE.uniqueKeyPurchase , SUM(CASE WHEN LP.amount IS NULL THEN 0 ELSE LP.amount END) AS paidAmount, PE.amount FROM PurchaseEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LP ON LP.uniqueKeyLinkWithAccountEntity = PE.uniqueKeyPurchase GROUP BY PE.uniqueKeyPurchase)) AS DE ON MPE.uniqueKeyPurchase = DE.uniqueKeyPurchase LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MPE.uniqueKeyTransactionFKAccountKey WHERE DE.bal > 0 GROUP BY MPE.unqiueKeyFKClient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only selected column, the client key.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<String> getFilteredPurchaseIds(final List<String> uniqueKeyOfTransactionKey) {
    // Builds one "?" per list element. A null list throws here. An empty list produces "IN ()",
    // which SQLite accepts and which matches nothing.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyPurchase FROM PurchaseEntity WHERE uniqueKeyPurchase IN (");
    final int _inputSize = uniqueKeyOfTransactionKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count, or binding goes out of range. Very long
    // lists can exceed SQLite's host-parameter limit and make the query fail.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeyOfTransactionKey) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Advances for null elements too, so each value stays aligned with its placeholder. A null
      // element never matches.
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns only keys that exist in PurchaseEntity, in no guaranteed order. Duplicate keys in
      // the input do not repeat a row.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Every query method here closes its cursor and releases its statement in a finally block, so
   * nothing leaks when mapping throws.
   */
  // Returns purchases and purchase returns for the given keys in one list, newest first;
  // isPurchaseReturn tells the two kinds apart.
  @Override
  public List<PurchaseClientEntity> getAllPurchaseAndReturnListData(List<String> uniqueKeyList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    // The union is wrapped in an outer SELECT so one ORDER BY sorts rows from both halves
    // together.
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM (SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount, PE.pushFlag, PE.invoiceGenerated,");
    // The balance join is LEFT, so a purchase with no view row is kept and gets a NULL balance
    // instead of being dropped; e.g. amount 120.456 with 20 paid gives round(100.456, 2) = 100.46.
    _stringBuilder.append("round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,");
    _stringBuilder.append("PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,");
    _stringBuilder.append("PE.notes, PE.dueDate, PE.dueDateFlag,");
    _stringBuilder.append("PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn ");
    _stringBuilder.append(" FROM PurchaseEntity AS PE");
    _stringBuilder.append(" LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient");
    // The type filter sits in the ON clause, not in WHERE, so it narrows which view rows join
    // without removing unmatched purchases.
    _stringBuilder.append(" LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3 WHERE uniqueKeyPurchase IN (");
    final int _inputSize = uniqueKeyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // UNION ALL matches columns by position and takes their names from the first SELECT, so this
    // list must keep the same count and order as the purchase half; the aliases here rename
    // nothing.
    _stringBuilder.append("UNION ALL SELECT PRE.uniqueKeyFKPurchaseReturnAccountKey AS uniqueKeyTransactionFKAccountKey, PRE.uniqueKeyFKAccount, PRE.pushFlag, PRE.invoiceProductAvailable AS invoiceGenerated,");
    _stringBuilder.append("round(PRE.amount - IBV.paidAmount, 2) AS balance, PRE.uniqueKeyFKLedger, PRE.createDate, PRE.serverModifiedDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.orgId,");
    _stringBuilder.append("PRE.amount, PRE.purchaseReturnId AS purchaseId, PRE.purchaseReturnFormatNumber AS purchaseNo, PRE.uniqueKeyPurchaseReturn AS uniqueKeyPurchase, PRE.uniqueKeyFKClient, ");
    // The two literals fill the dueDate and dueDateFlag positions of the first half.
    _stringBuilder.append("PRE.notes, '', '', PRE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 1 AS isPurchaseReturn ");
    _stringBuilder.append(" FROM PurchaseReturnEntity AS PRE LEFT JOIN ClientEntity AS CE ON PRE.uniqueKeyFKClient == CE.uniqueKeyClient ");
    _stringBuilder.append(" LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PRE.uniqueKeyPurchaseReturn AND IBV.type = 4 WHERE uniqueKeyPurchase IN (");
    final int _inputSize_1 = uniqueKeyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Rows with equal createDate fall back to deviceCreateDate for their order.
    _stringBuilder.append(")) ORDER BY createDate DESC, deviceCreateDate DESC");
    final String _sql = _stringBuilder.toString();
    // The key list is bound twice, once per union half, so the query takes 2 × size parameters;
    // e.g. 300 keys bind 600, and that total must stay within SQLite's bind parameter limit.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeyList) {
      // A null key binds NULL, which never equals anything in SQL, so it selects no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The second pass restarts at size + 1 to fill the placeholders of the return half; e.g. with
    // 3 keys the first pass binds 1–3 and this one binds 4–6.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : uniqueKeyList) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Renaming or dropping any selected alias fails here at runtime rather than silently leaving
      // a field unset.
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
      // Presized to the row count so the list does not regrow while filling.
      final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseClientEntity _item_2;
        _item_2 = new PurchaseClientEntity();
        final String _tmpUniqueKeyTransactionFKAccountKey;
        _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        _item_2.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item_2.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_2.setPushFlag(_tmpPushFlag);
        final boolean _tmpInvoiceGenerated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // Any nonzero stored value maps to true.
        _tmpInvoiceGenerated = _tmp != 0;
        _item_2.setInvoiceGenerated(_tmpInvoiceGenerated);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item_2.setBalance(_tmpBalance);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_2.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item_2.setCreateDate(_tmpCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_2);
        _item_2.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp_3);
        _item_2.setDeviceCreateDate(_tmpDeviceCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_2.setOrgId(_tmpOrgId);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_2.setAmount(_tmpAmount);
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        _item_2.setPurchaseId(_tmpPurchaseId);
        final String _tmpPurchaseNo;
        _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
        _item_2.setPurchaseNo(_tmpPurchaseNo);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _item_2.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item_2.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item_2.setNotes(_tmpNotes);
        final Date _tmpDueDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateConverterYMD.toDate(_tmp_4);
        _item_2.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item_2.setDueDateFlag(_tmpDueDateFlag);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item_2.setUserCustomFields(_tmpUserCustomFields);
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item_2.setClientType(_tmpClientType);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item_2.setOrgName(_tmpOrgName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item_2.setEmail(_tmpEmail);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item_2.setNumber(_tmpNumber);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item_2.setAddress(_tmpAddress);
        final String _tmpContactPersonName;
        _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        _item_2.setContactPersonName(_tmpContactPersonName);
        final boolean _tmpIsPurchaseReturn;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsPurchaseReturn);
        _tmpIsPurchaseReturn = _tmp_5 != 0;
        _item_2.setPurchaseReturn(_tmpIsPurchaseReturn);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Counts the client's purchases whose amount exceeds the sum of their linked amounts; e.g.
  // amount 500 with links of 200 and 250 leaves 50 and counts, while links totalling 500 leave 0
  // and do not.
  @Override
  public int getUnpaidInvoiceCountByClient(String clientUniqueKey) {
    // Purchases without links join with a NULL amount, which the CASE turns into 0, so they count
    // as fully unpaid. The client key is compared with LIKE, so % and _ inside it act as wildcards
    // and ASCII letters match regardless of case.
    final String _sql = "SELECT COUNT(*) FROM (SELECT uniqueKeyPurchase FROM PurchaseEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LPE ON PE.uniqueKeyPurchase = LPE.uniqueKeyLinkWithAccountEntity OR LPE.uniqueKeyFKPaymentEntity WHERE PE.unqiueKeyFKClient LIKE ? GROUP BY PE.uniqueKeyPurchase HAVING PE.amount - SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) > 0) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the 0 branch is only a fallback.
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


  // Remaining balance of one purchase, rounded to 2 decimals.
  @Override
  public double getPurchaseBalanceByUniqueKey(String uniqueKeyPurchase) {
    // The LEFT join keeps the purchase even when the view has no type 3 row for it.
    final String _sql = "SELECT round(PE.amount - IBV.paidAmount, 2) AS balance FROM PurchaseEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchase = IBV.uniqueInvoiceKey AND IBV.type = 3 WHERE PE.uniqueKeyPurchase =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyPurchase == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPurchase);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // No matching purchase, including a null key, returns 0.0, so callers cannot tell a missing
      // purchase from a fully settled one.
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


  // Lists link rows for one key: rows where it is the linked entity, joined to their payment
  // (isAdjusted 0), then rows where it is the payment-side key, joined to a purchase return
  // (isAdjusted 1).
  @Override
  public List<PaymentDetailModel> getPaymentMappedDetails(String uniqueKeyFK) {
    // Both halves line up by column position, and with no ORDER BY the row order is not fixed.
    final String _sql = "SELECT LE.amount, PE.dateOfPayment AS paymentDate, PE.paymentNo AS invNo, 0 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = LE.uniqueKeyFKPaymentEntity WHERE uniqueKeyLinkWithAccountEntity = ? UNION ALL SELECT LE.amount, PRE.createDate AS paymentDate, PRE.purchaseReturnFormatNumber AS invNo, 1 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN PurchaseReturnEntity AS PRE ON PRE.uniqueKeyPurchaseReturn = LE.uniqueKeyLinkWithAccountEntity WHERE uniqueKeyFKPaymentEntity = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyFK == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFK);
    }
    // The same key fills the second placeholder, which belongs to the return half.
    _argIndex = 2;
    if (uniqueKeyFK == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFK);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPaymentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentDate");
      final int _cursorIndexOfInvNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invNo");
      final int _cursorIndexOfIsAdjusted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdjusted");
      final List<PaymentDetailModel> _result = new ArrayList<PaymentDetailModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentDetailModel _item;
        _item = new PaymentDetailModel();
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpPaymentDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPaymentDate);
        _tmpPaymentDate = DateConverterYMD.toDate(_tmp);
        _item.setPaymentDate(_tmpPaymentDate);
        final String _tmpInvNo;
        _tmpInvNo = _cursor.getString(_cursorIndexOfInvNo);
        _item.setInvNo(_tmpInvNo);
        final boolean _tmpIsAdjusted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdjusted);
        _tmpIsAdjusted = _tmp_1 != 0;
        _item.setAdjusted(_tmpIsAdjusted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Deletes every purchase whose key is in the list and returns the number of rows removed;
  // duplicate keys delete once, and unknown or null keys delete nothing.
  @Override
  public int deletePurchaseBulk(List<String> purchaseUniqueKeyList) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseEntity WHERE uniqueKeyPurchase IN(");
    final int _inputSize = purchaseUniqueKeyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // All keys go into one statement, so the list size is bounded by SQLite's bind parameter
    // limit.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : purchaseUniqueKeyList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // setTransactionSuccessful is reached only when the delete returns, so a throw rolls the
    // delete back in endTransaction.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }


  // Fills each key of _map with its ClientEntity; keys with no matching row keep the value they
  // already had.
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      ArrayMap<String, ClientEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the bind limit the keys are split into chunks of at most MAX_BIND_PARAMETER_CNT, each
    // fetched by a recursive call and merged back with putAll; e.g. with a limit of 999, 2100 keys
    // run as 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ClientEntity> _tmpInnerMap = new ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Chunk entries start as null; the recursive call fills the ones it finds.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends ClientEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk; skipped when the key count divides evenly.
      if (_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends ClientEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column no row can be matched to a map entry, so nothing is filled.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each column is read only if present, otherwise the entity keeps its default for that
      // field.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndex(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndex(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndex(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndex(_cursor, "shippingAddress");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndex(_cursor, "clientType");
      final int _cursorIndexOfOpeningBalanceDate = CursorUtil.getColumnIndex(_cursor, "openingBalanceDate");
      final int _cursorIndexOfOpeningBalanceAmount = CursorUtil.getColumnIndex(_cursor, "openingBalanceAmount");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      while (_cursor.moveToNext()) {
        // Rows with a null key are skipped, and the containsKey check ignores rows for keys that
        // were not asked for.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final ClientEntity _item_1;
            _item_1 = new ClientEntity();
            if (_cursorIndexOfClientId != -1) {
              final long _tmpClientId;
              _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
              _item_1.setClientId(_tmpClientId);
            }
            if (_cursorIndexOfOrgName != -1) {
              final String _tmpOrgName;
              _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
              _item_1.setOrgName(_tmpOrgName);
            }
            if (_cursorIndexOfAddress != -1) {
              final String _tmpAddress;
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              _item_1.setAddress(_tmpAddress);
            }
            if (_cursorIndexOfNumber != -1) {
              final String _tmpNumber;
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
              _item_1.setNumber(_tmpNumber);
            }
            if (_cursorIndexOfEmail != -1) {
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              _item_1.setEmail(_tmpEmail);
            }
            if (_cursorIndexOfContactPersonName != -1) {
              final String _tmpContactPersonName;
              _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
              _item_1.setContactPersonName(_tmpContactPersonName);
            }
            if (_cursorIndexOfBusinessId != -1) {
              final String _tmpBusinessId;
              _tmpBusinessId = _cursor.getString(_cursorIndexOfBusinessId);
              _item_1.setBusinessId(_tmpBusinessId);
            }
            if (_cursorIndexOfBusinessDetail != -1) {
              final String _tmpBusinessDetail;
              _tmpBusinessDetail = _cursor.getString(_cursorIndexOfBusinessDetail);
              _item_1.setBusinessDetail(_tmpBusinessDetail);
            }
            if (_cursorIndexOfShippingAddress != -1) {
              final String _tmpShippingAddress;
              _tmpShippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
              _item_1.setShippingAddress(_tmpShippingAddress);
            }
            if (_cursorIndexOfUniqueKeyClient != -1) {
              final String _tmpUniqueKeyClient;
              _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
              _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfEnable != -1) {
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _item_1.setEnable(_tmpEnable);
            }
            if (_cursorIndexOfPushFlag != -1) {
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _item_1.setPushFlag(_tmpPushFlag);
            }
            if (_cursorIndexOfModifiedDate != -1) {
              final Date _tmpModifiedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
              _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
              _item_1.setModifiedDate(_tmpModifiedDate);
            }
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              final Date _tmpDeviceCreatedDate;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              // This column uses the YMDHSMS converter, unlike the other dates here, so it must
              // match how that column is written.
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
              _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            }
            if (_cursorIndexOfClientType != -1) {
              final int _tmpClientType;
              _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
              _item_1.setClientType(_tmpClientType);
            }
            if (_cursorIndexOfOpeningBalanceDate != -1) {
              final Date _tmpOpeningBalanceDate;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
              _tmpOpeningBalanceDate = DateConverterYMD.toDate(_tmp_3);
              _item_1.setOpeningBalanceDate(_tmpOpeningBalanceDate);
            }
            if (_cursorIndexOfOpeningBalanceAmount != -1) {
              final double _tmpOpeningBalanceAmount;
              _tmpOpeningBalanceAmount = _cursor.getDouble(_cursorIndexOfOpeningBalanceAmount);
              _item_1.setOpeningBalanceAmount(_tmpOpeningBalanceAmount);
            }
            if (_cursorIndexOfNarration != -1) {
              final String _tmpNarration;
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
              _item_1.setNarration(_tmpNarration);
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Private helpers that load related rows for a batch of keys: accounts, purchase products and taxes.
  // Each helper reads matching rows from the database in chunks and attaches them to the map.
  /**
   * Replaces each key's value with the account whose uniqueKeyOfAccount equals that key. In this
   * single-query path, keys with no row keep whatever value they already had. An empty map returns
   * at once without touching the database.
   */
  private void __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(
      final ArrayMap<String, AccountsEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above this many keys a single IN list would exceed the bind-parameter limit. With a limit of
    // 999, for example, 2,000 keys run as chunks of 999, 999 and 2.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks and copy the results back.
      ArrayMap<String, AccountsEntity> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The inner map needs only the keys. The recursive call fills the values, and since a
        // chunk never exceeds the limit, that call always takes the single-query path below.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
          // Every chunk key is copied back, including keys with no matching row, which come back
          // as null.
          _map.putAll((Map<String, AccountsEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
        _map.putAll((Map<String, AccountsEntity>) _tmpInnerMap);
      }
      // Return here so the single-query path never runs with more placeholders than the limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration` FROM `AccountsEntity` WHERE `uniqueKeyOfAccount` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one comma-separated "?" per key, e.g. 3 keys give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only parameters, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1.
    int _argIndex = 1;
    // Keys are bound in key-set order, matching the placeholders one to one. A null key is bound
    // as NULL, and IN never matches NULL, so it gets no row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs the query on the database without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column no row can be matched to a map entry, so the map is left unchanged;
      // the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOfAccount");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Any of these may be -1 when the column is absent. The matching field is then left at the
      // entity's default.
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndex(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndex(_cursor, "accountType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKOtherTable");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOfAccount");
      final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndex(_cursor, "defaultAccount");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfIsDefaultAccountFlag = CursorUtil.getColumnIndex(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndex(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      while (_cursor.moveToNext()) {
        // Rows with a NULL key cannot belong to any entry and are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Rows are kept only for requested keys. If two rows share a key, the later row
          // overwrites the earlier one.
          if (_map.containsKey(_tmpKey)) {
            final AccountsEntity _item_1;
            _item_1 = new AccountsEntity();
            if (_cursorIndexOfAccountId != -1) {
              _item_1.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
            }
            if (_cursorIndexOfNameOfAccount != -1) {
              _item_1.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
            }
            if (_cursorIndexOfAccountType != -1) {
              _item_1.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            if (_cursorIndexOfUniqueKeyFKOtherTable != -1) {
              _item_1.setUniqueKeyFKOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable));
            }
            if (_cursorIndexOfUniqueKeyOfAccount != -1) {
              _item_1.setUniqueKeyOfAccount(_cursor.getString(_cursorIndexOfUniqueKeyOfAccount));
            }
            if (_cursorIndexOfDefaultAccount != -1) {
              _item_1.setDefaultAccount(_cursor.getInt(_cursorIndexOfDefaultAccount));
            }
            if (_cursorIndexOfEnable != -1) {
              _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            }
            if (_cursorIndexOfPushFlag != -1) {
              _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              // The two date columns use different converters. Keep each converter paired with its
              // own column.
              _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            }
            if (_cursorIndexOfIsDefaultAccountFlag != -1) {
              // Stored as an integer: 0 is false and any other value is true.
              _item_1.setDefaultAccountFlag(_cursor.getInt(_cursorIndexOfIsDefaultAccountFlag) != 0);
            }
            if (_cursorIndexOfSystemAccountKey != -1) {
              _item_1.setSystemAccountKey(_cursor.getString(_cursorIndexOfSystemAccountKey));
            }
            if (_cursorIndexOfNarration != -1) {
              _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
            }
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // Closing in finally also covers the early return when the key column is missing.
      _cursor.close();
    }
  }


  /**
   * Appends to each key's list every purchase product whose uniqueKeyPurchase equals the key. Rows
   * are added, not replaced, so running this twice on the same lists duplicates them. A key mapped
   * to a null list receives nothing.
   */
  private void __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(
      final ArrayMap<String, ArrayList<PurchaseProductEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks; the lists are shared with the outer map.
      ArrayMap<String, ArrayList<PurchaseProductEntity>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The same list object goes into the inner map, so rows added during a chunk are already
        // visible in the outer map, and no copy-back is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `purchaseProductEntityId`,`uniqueKeyPurchaseProduct`,`uniqueKeyProduct`,`uniqueKeyPurchase`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId` FROM `PurchaseProductEntity` WHERE `uniqueKeyPurchase` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column no row can be attached to a list, so all lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchase");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPurchaseProductEntityId = CursorUtil.getColumnIndex(_cursor, "purchaseProductEntityId");
      final int _cursorIndexOfUniqueKeyPurchaseProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchaseProduct");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndex(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndex(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndex(_cursor, "productCode");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndex(_cursor, "taxRate");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndex(_cursor, "discount");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndex(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndex(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A null list means the key was not requested or holds no list, so the row is dropped.
          final ArrayList<PurchaseProductEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PurchaseProductEntity _item_1;
            _item_1 = new PurchaseProductEntity();
            if (_cursorIndexOfPurchaseProductEntityId != -1) {
              _item_1.setPurchaseProductEntityId(_cursor.getLong(_cursorIndexOfPurchaseProductEntityId));
            }
            if (_cursorIndexOfUniqueKeyPurchaseProduct != -1) {
              _item_1.setUniqueKeyPurchaseProduct(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseProduct));
            }
            if (_cursorIndexOfUniqueKeyProduct != -1) {
              _item_1.setUniqueKeyProduct(_cursor.getString(_cursorIndexOfUniqueKeyProduct));
            }
            if (_cursorIndexOfUniqueKeyPurchase != -1) {
              _item_1.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            }
            if (_cursorIndexOfProductName != -1) {
              _item_1.setProductName(_cursor.getString(_cursorIndexOfProductName));
            }
            if (_cursorIndexOfQty != -1) {
              _item_1.setQty(_cursor.getDouble(_cursorIndexOfQty));
            }
            if (_cursorIndexOfRate != -1) {
              _item_1.setRate(_cursor.getDouble(_cursorIndexOfRate));
            }
            if (_cursorIndexOfUnit != -1) {
              _item_1.setUnit(_cursor.getString(_cursorIndexOfUnit));
            }
            if (_cursorIndexOfDescription != -1) {
              _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
            }
            if (_cursorIndexOfProductCode != -1) {
              _item_1.setProductCode(_cursor.getString(_cursorIndexOfProductCode));
            }
            if (_cursorIndexOfTaxRate != -1) {
              _item_1.setTaxRate(_cursor.getDouble(_cursorIndexOfTaxRate));
            }
            if (_cursorIndexOfDiscount != -1) {
              // The "discount" column feeds the percentage field; the amount comes from
              // "discountAmount".
              _item_1.setDiscountPercentage(_cursor.getDouble(_cursorIndexOfDiscount));
            }
            if (_cursorIndexOfDiscountAmount != -1) {
              _item_1.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
            }
            if (_cursorIndexOfDiscountFlag != -1) {
              _item_1.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
            }
            if (_cursorIndexOfAppliedTax != -1) {
              _item_1.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
            }
            if (_cursorIndexOfTotal != -1) {
              _item_1.setTotal(_cursor.getDouble(_cursorIndexOfTotal));
            }
            if (_cursorIndexOfBaseRate != -1) {
              _item_1.setBaseRate(_cursor.getDouble(_cursorIndexOfBaseRate));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            // Several rows per key are appended in cursor order after any items the list already
            // held.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally also covers the early return when the key column is missing.
      _cursor.close();
    }
  }


  /**
   * Appends to each key's list every tax row whose uniqueKeyOtherTable equals the key. It follows
   * the same rules as the purchase-product fetch: rows are only added, and null lists receive
   * nothing.
   */
  private void __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(
      final ArrayMap<String, ArrayList<TaxEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Too many keys for one query: fetch in chunks; the lists are shared with the outer map.
      ArrayMap<String, ArrayList<TaxEntity>> _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The list is shared with the outer map, so chunk results need no copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate` FROM `TaxEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column no tax row can be attached, so all lists stay as they were.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalTaxId = CursorUtil.getColumnIndex(_cursor, "localTaxId");
      final int _cursorIndexOfUniqueKeyTax = CursorUtil.getColumnIndex(_cursor, "uniqueKeyTax");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyTaxAccountEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyTaxAccountEntry");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final int _cursorIndexOfCalculateTax = CursorUtil.getColumnIndex(_cursor, "calculateTax");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfTaxInclExcl = CursorUtil.getColumnIndex(_cursor, "taxInclExcl");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A null list means the key was not requested or holds no list, so the row is dropped.
          final ArrayList<TaxEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TaxEntity _item_1;
            _item_1 = new TaxEntity();
            if (_cursorIndexOfLocalTaxId != -1) {
              _item_1.setLocalTaxId(_cursor.getLong(_cursorIndexOfLocalTaxId));
            }
            if (_cursorIndexOfUniqueKeyTax != -1) {
              _item_1.setUniqueKeyTax(_cursor.getString(_cursorIndexOfUniqueKeyTax));
            }
            if (_cursorIndexOfUniqueKeyOtherTable != -1) {
              _item_1.setUniqueKeyOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyOtherTable));
            }
            if (_cursorIndexOfUniqueKeyLedger != -1) {
              _item_1.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger));
            }
            if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
              _item_1.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
            }
            if (_cursorIndexOfUniqueKeyTaxAccountEntry != -1) {
              _item_1.setUniqueKeyTaxAccountEntry(_cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntry));
            }
            if (_cursorIndexOfPercentage != -1) {
              _item_1.setPercentage(_cursor.getDouble(_cursorIndexOfPercentage));
            }
            if (_cursorIndexOfCalculateTax != -1) {
              _item_1.setCalculateTax(_cursor.getDouble(_cursorIndexOfCalculateTax));
            }
            if (_cursorIndexOfTransactionType != -1) {
              _item_1.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            if (_cursorIndexOfTaxInclExcl != -1) {
              _item_1.setTaxInclExcl(_cursor.getInt(_cursorIndexOfTaxInclExcl));
            }
            // Device and server dates are read with different converters. Keep each converter
            // paired with its own column.
            if (_cursorIndexOfDeviceCreatedDate != -1) {
              _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            }
            if (_cursorIndexOfServerCreatedDate != -1) {
              _item_1.setServerCreatedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerCreatedDate)));
            }
            // Multiple tax rows for one key keep their cursor order in the list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // Closing in finally also covers the early return when the key column is missing.
      _cursor.close();
    }
  }


  /*
   * Room data-access implementation for purchases. Each private loader below fills a caller-supplied
   * map whose keys are join keys, issuing one IN query per batch of keys, so related rows for many
   * parents cost few queries.
   */
  /**
   * Loads at most one DiscountEntity per key, matched on uniqueKeyOtherTable. On return every key
   * is still present; a key with no matching row keeps whatever value it held before, which is
   * null when the caller seeded it with null.
   */
  private void __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(
      final ArrayMap<String, DiscountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set would build "IN ()", so return before any SQL is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // SQLite limits the bound parameters per query, so fetch in batches
      ArrayMap<String, DiscountEntity> _tmpInnerMap = new ArrayMap<String, DiscountEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      // Worked example: with a limit of 999 and 2100 keys, the loop makes recursive calls on 999,
      // 999, then 102 keys. Each call is within the limit, so it takes the single-query path and
      // recursion is one level deep.
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The batch map starts with null values; the recursive call replaces them with loaded
        // entities.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
          // Copies the batch results back. Every batch key is already in _map, so putAll only
          // replaces values and the size stays the same. This keeps _limit and keyAt(_mapIndex)
          // valid while the loop continues.
          _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, DiscountEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. Skipping it would leave the trailing keys unloaded
      // whenever the key count is not a multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
        _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // Only the keys are bound, so the argument count equals the placeholder count appended above.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // SQLite bind indices start at 1. A null key binds NULL, and "x IN (NULL)" never matches, so a
    // null key never receives a row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // Without the key column no row can be matched to a map entry. Returning here still closes
      // the cursor in the finally block.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOflocal_discount_Id = CursorUtil.getColumnIndex(_cursor, "local_discount_Id");
      final int _cursorIndexOfUniqueKeyDiscount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyDiscount");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfCalculatedDiscount = CursorUtil.getColumnIndex(_cursor, "calculatedDiscount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      while (_cursor.moveToNext()) {
        // Rows with a null key cannot be looked up in the map and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // IN matching is done by SQLite, while containsKey compares strings exactly. Only keys the
        // caller asked for are filled, so the map never gains new keys.
        if (!_map.containsKey(_tmpKey)) {
          continue;
        }
        final DiscountEntity _item_1;
        _item_1 = new DiscountEntity();
        // Each column is read only if the cursor has it. A missing column leaves that field at the
        // value the DiscountEntity constructor gives it.
        if (_cursorIndexOflocal_discount_Id != -1) {
          final long _tmplocal_discount_Id;
          _tmplocal_discount_Id = _cursor.getLong(_cursorIndexOflocal_discount_Id);
          _item_1.setLocal_discount_Id(_tmplocal_discount_Id);
        }
        if (_cursorIndexOfUniqueKeyDiscount != -1) {
          final String _tmpUniqueKeyDiscount;
          _tmpUniqueKeyDiscount = _cursor.getString(_cursorIndexOfUniqueKeyDiscount);
          _item_1.setUniqueKeyDiscount(_tmpUniqueKeyDiscount);
        }
        if (_cursorIndexOfUniqueKeyOtherTable != -1) {
          final String _tmpUniqueKeyOtherTable;
          _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
          _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
        }
        if (_cursorIndexOfUniqueKeyLedger != -1) {
          final String _tmpUniqueKeyLedger;
          _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
          _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
        }
        if (_cursorIndexOfUniqueLedgerEntry != -1) {
          final String _tmpUniqueLedgerEntry;
          _tmpUniqueLedgerEntry = _cursor.getString(_cursorIndexOfUniqueLedgerEntry);
          _item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
        }
        if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
          final String _tmpUniqueKeyAccountEntity;
          _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
          _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        }
        if (_cursorIndexOfPercentage != -1) {
          final double _tmpPercentage;
          _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
          _item_1.setPercentage(_tmpPercentage);
        }
        if (_cursorIndexOfDiscountAmount != -1) {
          final double _tmpDiscountAmount;
          _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
          _item_1.setDiscountAmount(_tmpDiscountAmount);
        }
        if (_cursorIndexOfCalculatedDiscount != -1) {
          final double _tmpCalculatedDiscount;
          _tmpCalculatedDiscount = _cursor.getDouble(_cursorIndexOfCalculatedDiscount);
          _item_1.setCalculatedDiscount(_tmpCalculatedDiscount);
        }
        if (_cursorIndexOfDiscountFlag != -1) {
          final int _tmpDiscountFlag;
          _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
          _item_1.setDiscountFlag(_tmpDiscountFlag);
        }
        if (_cursorIndexOfTransactionType != -1) {
          final int _tmpTransactionType;
          _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
          _item_1.setTransactionType(_tmpTransactionType);
        }
        if (_cursorIndexOfOrgId != -1) {
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
        }
        if (_cursorIndexOfEnable != -1) {
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
        }
        if (_cursorIndexOfPushFlag != -1) {
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
        }
        // The two dates use different converters, so each column must be stored in the string
        // format its converter parses.
        if (_cursorIndexOfDeviceCreatedDate != -1) {
          final Date _tmpDeviceCreatedDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp);
          _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        }
        if (_cursorIndexOfServerCreatedDate != -1) {
          final Date _tmpServerCreatedDate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
          _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
          _item_1.setServerCreatedDate(_tmpServerCreatedDate);
        }
        // If several rows share one key, each put overwrites the previous one. The query has no
        // ORDER BY, so which row survives is not defined.
        _map.put(_tmpKey, _item_1);
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // absent.
      _cursor.close();
    }
  }


  /**
   * Same contract as the discount loader, for RoundOffEntity matched on uniqueKeyOtherTable. Keys
   * without a row keep their prior value, and with duplicate keys the last row read wins.
   */
  private void __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
      final ArrayMap<String, RoundOffEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Returns before building SQL so that an empty "IN ()" is never issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // SQLite limits the bound parameters per query, so fetch in batches
      ArrayMap<String, RoundOffEntity> _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
          // Only existing keys are overwritten here, so _map keeps its size and its indices stay
          // valid for keyAt.
          _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the remainder batch that did not fill a whole chunk.
      if (_tmpIndex > 0) {
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
        _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `RoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, and that never matches in an IN list.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // Without the key column no row can be placed in the map; the finally block still closes the
      // cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOflocal_RoundOff_Id = CursorUtil.getColumnIndex(_cursor, "local_RoundOff_Id");
      final int _cursorIndexOfUniqueKeyRoundOff = CursorUtil.getColumnIndex(_cursor, "uniqueKeyRoundOff");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccountEntity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndex(_cursor, "crDrType");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only requested keys are filled, so the map's key set is unchanged.
        if (!_map.containsKey(_tmpKey)) {
          continue;
        }
        final RoundOffEntity _item_1;
        _item_1 = new RoundOffEntity();
        if (_cursorIndexOflocal_RoundOff_Id != -1) {
          final long _tmplocal_RoundOff_Id;
          _tmplocal_RoundOff_Id = _cursor.getLong(_cursorIndexOflocal_RoundOff_Id);
          _item_1.setLocal_RoundOff_Id(_tmplocal_RoundOff_Id);
        }
        if (_cursorIndexOfUniqueKeyRoundOff != -1) {
          final String _tmpUniqueKeyRoundOff;
          _tmpUniqueKeyRoundOff = _cursor.getString(_cursorIndexOfUniqueKeyRoundOff);
          _item_1.setUniqueKeyRoundOff(_tmpUniqueKeyRoundOff);
        }
        if (_cursorIndexOfUniqueKeyOtherTable != -1) {
          final String _tmpUniqueKeyOtherTable;
          _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
          _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
        }
        if (_cursorIndexOfUniqueKeyLedger != -1) {
          final String _tmpUniqueKeyLedger;
          _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
          _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
        }
        if (_cursorIndexOfUniqueLedgerEntry != -1) {
          final String _tmpUniqueLedgerEntry;
          _tmpUniqueLedgerEntry = _cursor.getString(_cursorIndexOfUniqueLedgerEntry);
          _item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
        }
        if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
          final String _tmpUniqueKeyAccountEntity;
          _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
          _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
        }
        if (_cursorIndexOfAmount != -1) {
          final double _tmpAmount;
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
          _item_1.setAmount(_tmpAmount);
        }
        if (_cursorIndexOfCrDrType != -1) {
          final int _tmpCrDrType;
          _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
          _item_1.setCrDrType(_tmpCrDrType);
        }
        if (_cursorIndexOfTransactionType != -1) {
          final int _tmpTransactionType;
          _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
          _item_1.setTransactionType(_tmpTransactionType);
        }
        if (_cursorIndexOfEnable != -1) {
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
        }
        // deviceCreatedDate is read with DateConverterYMD here, while other entities read the
        // same-named column with other converters.
        if (_cursorIndexOfDeviceCreatedDate != -1) {
          final Date _tmpDeviceCreatedDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp);
          _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        }
        if (_cursorIndexOfOrgId != -1) {
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
        }
        if (_cursorIndexOfPushFlag != -1) {
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
        }
        // Duplicate keys overwrite; the surviving row is not defined because there is no ORDER BY.
        _map.put(_tmpKey, _item_1);
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Loads at most one LedgerEntity per key, matched on uniqueKeyLedger rather than
   * uniqueKeyOtherTable. Unmatched keys keep their prior value.
   */
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // SQLite limits the bound parameters per query, so fetch in batches
      ArrayMap<String, LedgerEntity> _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          // Copies the batch back. The keys are already present, so the size and indices of _map
          // do not change during the loop.
          _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial batch.
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      // A cursor without uniqueKeyLedger cannot be matched to keys; the cursor is still closed in
      // finally.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndex(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndex(_cursor, "transactionNo");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (!_map.containsKey(_tmpKey)) {
          continue;
        }
        final LedgerEntity _item_1;
        _item_1 = new LedgerEntity();
        if (_cursorIndexOfLedgerId != -1) {
          final long _tmpLedgerId;
          _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
          _item_1.setLedgerId(_tmpLedgerId);
        }
        if (_cursorIndexOfNarration != -1) {
          final String _tmpNarration;
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
          _item_1.setNarration(_tmpNarration);
        }
        // The three ledger dates use three different converters. Each stored string must match the
        // format its own converter parses.
        if (_cursorIndexOfCreateDate != -1) {
          final Date _tmpCreateDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
          _tmpCreateDate = DateConverterYMD.toDate(_tmp);
          _item_1.setCreateDate(_tmpCreateDate);
        }
        if (_cursorIndexOfOrgId != -1) {
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
        }
        if (_cursorIndexOfUniqueKeyLedger != -1) {
          final String _tmpUniqueKeyLedger;
          _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
          _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
        }
        if (_cursorIndexOfModifiedDate != -1) {
          final Date _tmpModifiedDate;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
          _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
          _item_1.setModifiedDate(_tmpModifiedDate);
        }
        // deviceCreateDate uses DateConverterYMDHSMS, while createDate and modifiedDate use
        // DateConverterYMD.
        if (_cursorIndexOfDeviceCreateDate != -1) {
          final Date _tmpDeviceCreateDate;
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_2);
          _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        }
        if (_cursorIndexOfServerModifiedDate != -1) {
          final Date _tmpServerModifiedDate;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
          _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
          _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        }
        if (_cursorIndexOfEnable != -1) {
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
        }
        if (_cursorIndexOfPushFlag != -1) {
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
        }
        if (_cursorIndexOfLedgerType != -1) {
          final int _tmpLedgerType;
          _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
          _item_1.setLedgerType(_tmpLedgerType);
        }
        if (_cursorIndexOfTransactionNo != -1) {
          final String _tmpTransactionNo;
          _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
          _item_1.setTransactionNo(_tmpTransactionNo);
        }
        // With duplicate uniqueKeyLedger rows, the last row read replaces earlier ones.
        _map.put(_tmpKey, _item_1);
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Loads many LedgerEntryEntity rows per key, matched on uniqueKeyFKLedger, and appends them to
   * lists the caller has already placed in the map. Existing list contents are kept, so calling
   * this twice on the same lists adds duplicates.
   */
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // SQLite limits the bound parameters per query, so fetch in batches; the lists are shared
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        // The batch map holds the same list objects as _map. Rows appended during the recursive
        // call therefore land in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // There is no putAll here, unlike the single-entity loaders. The lists are shared by
          // reference and _map's values never change, so nothing needs copying back.
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Loads the trailing partial batch. For example, with a limit of 999 and 1000 keys, this
      // call handles the last single key.
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key binds NULL and matches no row, so its list stays as the caller supplied it.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      // Without the foreign-key column no row can be assigned to a list. The finally block still
      // closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndex(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row is appended only when the map holds a non-null list for its key. A key the caller
        // mapped to null silently receives nothing.
        final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LedgerEntryEntity _item_1;
          _item_1 = new LedgerEntryEntity();
          if (_cursorIndexOfLedgerEntryId != -1) {
            final long _tmpLedgerEntryId;
            _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
            _item_1.setLedgerEntryId(_tmpLedgerEntryId);
          }
          if (_cursorIndexOfAmount != -1) {
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
          }
          if (_cursorIndexOfDrCrType != -1) {
            final int _tmpDrCrType;
            _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
            _item_1.setDrCrType(_tmpDrCrType);
          }
          if (_cursorIndexOfUniqueKeyAccount != -1) {
            final String _tmpUniqueKeyAccount;
            _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
            _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
          }
          if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
            final String _tmpUniqueKeyLedgerEntry;
            _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
          }
          if (_cursorIndexOfUniqueKeyFKLedger != -1) {
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
          }
          if (_cursorIndexOfEnable != -1) {
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
          }
          if (_cursorIndexOfPushFlag != -1) {
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
          }
          // deviceCreatedDate here uses DateConverterYMDHSMS, unlike the discount and round-off
          // loaders, so the stored formats for this table differ.
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfModifiedDate != -1) {
            final Date _tmpModifiedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
            _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
            _item_1.setModifiedDate(_tmpModifiedDate);
          }
          // Rows are appended in cursor order. Without an ORDER BY, the order of entries within a
          // list is not defined.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /*
   * Implementation of the purchase data access object. The relationship helpers load related
   * link-with-payment and attachment rows into maps, querying in batches of up to 999 keys.
   */
  // Fills each list in _map with the LinkWithPaymentEntity rows whose
  // uniqueKeyLinkWithAccountEntity equals that list's key. A key mapped to null collects nothing,
  // because rows are only added to an existing list. Keys with no matching rows keep their lists
  // unchanged.
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns before any SQL is built, so no query runs and the map is untouched.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // This splits oversized key sets because SQLite rejects a statement with more host parameters
    // than this limit. With 2,100 keys the recursion runs three queries of 999, 999 and 102 keys.
    // Each batch holds at most the limit, so the recursive call always takes the direct query path
    // and the recursion is only one level deep.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LinkWithPaymentEntity>> __tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      // The size is read once. _map is not changed during the split, so the index walk visits each
      // key exactly once.
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        // The batch map shares the caller's list objects, so rows the recursive call appends land
        // in the lists of _map itself. Putting copies of the lists here would lose every result.
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      // This flushes the last partial batch: with 1,000 keys the loop sends 999 and this call
      // sends the remaining 1. When the size is an exact multiple of the limit the counter is back
      // at 0 and no empty query is issued.
      if (__tmpIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the statement's only arguments, so the argument count is exactly the
    // placeholder count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1. They follow the key set's iteration order, and the number
    // bound equals the number of placeholders appended above.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, which under SQL rules never satisfies an IN test, so that
      // key's list gets no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex stores the index of the relationship key column in the result.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      // If the result lacks the key column, no row can be matched to a list. Every list is left as
      // the caller passed it, and the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndex(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndex(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndex(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      while (_cursor.moveToNext()) {
        // Rows with a null key are skipped before the map lookup, so they never reach a list even
        // if the map holds a null key.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows are appended after whatever the caller already put in each list. Calling again with
        // the same map adds the same rows a second time. Order within a list is cursor order, and
        // the query has no ORDER BY.
        final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LinkWithPaymentEntity _item_1;
          _item_1 = new LinkWithPaymentEntity();
          // Each column is read only when the result contains it. An absent column leaves that
          // field at whatever the no-argument constructor set.
          if (_cursorIndexOfLinkWithPaymentId != -1) {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
            _item_1.setLinkWithPaymentId(_tmp);
          }
          if (_cursorIndexOfUniqueKeyLink != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUniqueKeyLink);
            _item_1.setUniqueKeyLink(_tmp_1);
          }
          if (_cursorIndexOfUniqueKeyLinkWithAccountEntity != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
            _item_1.setUniqueKeyLinkWithAccountEntity(_tmp_2);
          }
          if (_cursorIndexOfUniqueKeyFKPaymentEntity != -1) {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
            _item_1.setUniqueKeyFKPaymentEntity(_tmp_3);
          }
          if (_cursorIndexOfUniqueKeyClientAccountEntity != -1) {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            _item_1.setUniqueKeyClientAccountEntity(_tmp_4);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmp_5;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            // serverModifiedDate goes through DateConverterSync while deviceCreateDate below uses
            // DateConverterYMDHSMS. Each column must keep its own converter, and the attachment
            // loader uses the same pairing.
            _tmp_5 = DateConverterSync.toDate(_tmp_6);
            _item_1.setServerModifiedDate(_tmp_5);
          }
          if (_cursorIndexOfDeviceCreateDate != -1) {
            final Date _tmp_7;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmp_7 = DateConverterYMDHSMS.toDate(_tmp_8);
            _item_1.setDeviceCreateDate(_tmp_7);
          }
          if (_cursorIndexOfTransactionLinkType != -1) {
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfTransactionLinkType);
            _item_1.setTransactionLinkType(_tmp_9);
          }
          if (_cursorIndexOfAmount != -1) {
            final double _tmp_10;
            _tmp_10 = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmp_10);
          }
          if (_cursorIndexOfLinkType != -1) {
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfLinkType);
            _item_1.setLinkType(_tmp_11);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmp_12;
            _tmp_12 = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmp_12);
          }
          if (_cursorIndexOfEnable != -1) {
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmp_13);
          }
          if (_cursorIndexOfPushFlag != -1) {
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmp_14);
          }
          if (_cursorIndexOfUniqueKeyFKLedger != -1) {
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item_1.setUniqueKeyFKLedger(_tmp_15);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally covers the early return on a missing key column and any exception from
      // a converter, so the cursor is released on every path.
      _cursor.close();
    }
  }


  // Fills each list in _map with the LinkWithPaymentEntity rows whose uniqueKeyFKPaymentEntity
  // equals that list's key. Apart from the matched column it behaves like the loader above,
  // including batching, append-only lists and skipped null keys.
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batching works as in the first link loader: full batches of the limit go out as the loop
    // reaches them, then one remainder batch.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LinkWithPaymentEntity>> __tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the WHERE column differs from the other link loader. The key column read back below
    // must name this same column, or rows would be filed under a key other than the one queried.
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyFKPaymentEntity` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex stores the index of the relationship key column in the result.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPaymentEntity");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndex(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndex(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndex(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LinkWithPaymentEntity _item_1;
          _item_1 = new LinkWithPaymentEntity();
          if (_cursorIndexOfLinkWithPaymentId != -1) {
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
            _item_1.setLinkWithPaymentId(_tmp);
          }
          if (_cursorIndexOfUniqueKeyLink != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfUniqueKeyLink);
            _item_1.setUniqueKeyLink(_tmp_1);
          }
          if (_cursorIndexOfUniqueKeyLinkWithAccountEntity != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
            _item_1.setUniqueKeyLinkWithAccountEntity(_tmp_2);
          }
          if (_cursorIndexOfUniqueKeyFKPaymentEntity != -1) {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
            _item_1.setUniqueKeyFKPaymentEntity(_tmp_3);
          }
          if (_cursorIndexOfUniqueKeyClientAccountEntity != -1) {
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            _item_1.setUniqueKeyClientAccountEntity(_tmp_4);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmp_5;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmp_5 = DateConverterSync.toDate(_tmp_6);
            _item_1.setServerModifiedDate(_tmp_5);
          }
          if (_cursorIndexOfDeviceCreateDate != -1) {
            final Date _tmp_7;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmp_7 = DateConverterYMDHSMS.toDate(_tmp_8);
            _item_1.setDeviceCreateDate(_tmp_7);
          }
          if (_cursorIndexOfTransactionLinkType != -1) {
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfTransactionLinkType);
            _item_1.setTransactionLinkType(_tmp_9);
          }
          if (_cursorIndexOfAmount != -1) {
            final double _tmp_10;
            _tmp_10 = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmp_10);
          }
          if (_cursorIndexOfLinkType != -1) {
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfLinkType);
            _item_1.setLinkType(_tmp_11);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmp_12;
            _tmp_12 = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmp_12);
          }
          if (_cursorIndexOfEnable != -1) {
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmp_13);
          }
          if (_cursorIndexOfPushFlag != -1) {
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmp_14);
          }
          if (_cursorIndexOfUniqueKeyFKLedger != -1) {
            final String _tmp_15;
            _tmp_15 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item_1.setUniqueKeyFKLedger(_tmp_15);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Fills each list in _map with the AttachmentEntity rows whose uniqueFKeyHolder equals that
  // list's key. Batching, null handling and append-only behaviour match the link loaders.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<AttachmentEntity>> __tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int __tmpIndex = 0;
      int __mapIndex = 0;
      final int __limit = _map.size();
      while (__mapIndex < __limit) {
        __tmpInnerMap.put(_map.keyAt(__mapIndex), _map.valueAt(__mapIndex));
        __mapIndex++;
        __tmpIndex++;
        if (__tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(__tmpInnerMap);
          __tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          __tmpIndex = 0;
        }
      }
      if (__tmpIndex > 0) {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(__tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The key column read back below is uniqueFKeyHolder, the same column as in this WHERE clause.
    // Changing one without the other would misfile rows.
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _itemKeyIndex stores the index of the relationship key column in the result.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndex(_cursor, "attachmentId");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndex(_cursor, "sequenceNo");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndex(_cursor, "fileName");
      final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndex(_cursor, "attachmentDesc");
      final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndex(_cursor, "sizeInKb");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndex(_cursor, "extension");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndex(_cursor, "attachmentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndex(_cursor, "fileType");
      final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndex(_cursor, "attachmentPushFlag");
      final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndex(_cursor, "fetchFlag");
      final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndex(_cursor, "attachmentUniqueKey");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndex(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndex(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AttachmentEntity _item_1;
          _item_1 = new AttachmentEntity();
          if (_cursorIndexOfAttachmentId != -1) {
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfAttachmentId);
            _item_1.setAttachmentId(_tmp);
          }
          if (_cursorIndexOfSequenceNo != -1) {
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSequenceNo);
            _item_1.setSequenceNo(_tmp_1);
          }
          if (_cursorIndexOfFileName != -1) {
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfFileName);
            _item_1.setFileName(_tmp_2);
          }
          if (_cursorIndexOfAttachmentDesc != -1) {
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfAttachmentDesc);
            _item_1.setAttachmentDesc(_tmp_3);
          }
          if (_cursorIndexOfSizeInKb != -1) {
            final double _tmp_4;
            _tmp_4 = _cursor.getDouble(_cursorIndexOfSizeInKb);
            _item_1.setSizeInKb(_tmp_4);
          }
          if (_cursorIndexOfExtension != -1) {
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfExtension);
            _item_1.setExtension(_tmp_5);
          }
          if (_cursorIndexOfAttachmentType != -1) {
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAttachmentType);
            _item_1.setAttachmentType(_tmp_6);
          }
          if (_cursorIndexOfFileType != -1) {
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFileType);
            _item_1.setFileType(_tmp_7);
          }
          if (_cursorIndexOfAttachmentPushFlag != -1) {
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
            _item_1.setAttachmentPushFlag(_tmp_8);
          }
          if (_cursorIndexOfFetchFlag != -1) {
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFetchFlag);
            _item_1.setFetchFlag(_tmp_9);
          }
          if (_cursorIndexOfUniqueFKeyHolder != -1) {
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
            _item_1.setUniqueFKeyHolder(_tmp_10);
          }
          if (_cursorIndexOfAttachmentUniqueKey != -1) {
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
            _item_1.setAttachmentUniqueKey(_tmp_11);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmp_12;
            _tmp_12 = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmp_12);
          }
          if (_cursorIndexOfEnabled != -1) {
            final boolean _tmp_13;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfEnabled);
            // Any nonzero stored value reads as enabled: 1 gives true and 0 gives false.
            _tmp_13 = _tmp_14 != 0;
            _item_1.setEnabled(_tmp_13);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmp_15;
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // deviceCreatedDate and modifiedDate use DateConverterYMDHSMS, while
            // serverModifiedDate at the end uses DateConverterSync. Each column must keep its own
            // converter.
            _tmp_15 = DateConverterYMDHSMS.toDate(_tmp_16);
            _item_1.setDeviceCreatedDate(_tmp_15);
          }
          if (_cursorIndexOfModifiedDate != -1) {
            final Date _tmp_17;
            final String _tmp_18;
            _tmp_18 = _cursor.getString(_cursorIndexOfModifiedDate);
            _tmp_17 = DateConverterYMDHSMS.toDate(_tmp_18);
            _item_1.setModifiedDate(_tmp_17);
          }
          if (_cursorIndexOfDriveSyncedFileId != -1) {
            final String _tmp_19;
            _tmp_19 = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
            _item_1.setDriveSyncedFileId(_tmp_19);
          }
          if (_cursorIndexOfDropBoxSyncedFileId != -1) {
            final String _tmp_20;
            _tmp_20 = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
            _item_1.setDropBoxSyncedFileId(_tmp_20);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmp_21;
            final String _tmp_22;
            _tmp_22 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmp_21 = DateConverterSync.toDate(_tmp_22);
            _item_1.setServerModifiedDate(_tmp_21);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyPurchase FROM PurchaseEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PurchaseEntity SET pushFlag = 2 WHERE uniqueKeyPurchase IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PurchaseAllData> getPurchaseDataList() {
    final String _sql = "SELECT * FROM PurchaseEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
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
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProductEntity = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPurchaseReturnEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachmentEntity = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) ? null : _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          if (_tmpKey != null) {
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1 = _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) ? null : _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          if (_tmpKey_1 != null) {
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_2 != null) {
            if (_collectionPurchaseProductEntity.get(_tmpKey_2) == null) {
              _collectionPurchaseProductEntity.put(_tmpKey_2, new ArrayList<PurchaseProductEntity>());
            }
          }
          final String _tmpKey_3 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_3 != null) {
            if (_collectionTaxEntity.get(_tmpKey_3) == null) {
              _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_4 != null) {
            _collectionLedgerEntity.put(_tmpKey_4, null);
          }
          final String _tmpKey_5 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_5 != null) {
            if (_collectionLedgerEntryEntity.get(_tmpKey_5) == null) {
              _collectionLedgerEntryEntity.put(_tmpKey_5, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_6 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_6 != null) {
            if (_collectionLinkWithPaymentEntity.get(_tmpKey_6) == null) {
              _collectionLinkWithPaymentEntity.put(_tmpKey_6, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_7 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_7 != null) {
            if (_collectionLinkWithPurchaseReturnEntity.get(_tmpKey_7) == null) {
              _collectionLinkWithPurchaseReturnEntity.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_8 != null) {
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          final String _tmpKey_9 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_9 != null) {
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          final String _tmpKey_10 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_10 != null) {
            if (_collectionAttachmentEntity.get(_tmpKey_10) == null) {
              _collectionAttachmentEntity.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_collectionPurchaseProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithPurchaseReturnEntity);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachmentEntity);
        final List<PurchaseAllData> _result = new ArrayList<PurchaseAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PurchaseAllData _item;
          final PurchaseEntity _tmpPurchaseEntity;
          if (! (_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
            _tmpPurchaseEntity = new PurchaseEntity();
            _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            _tmpPurchaseEntity.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
            _tmpPurchaseEntity.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseEntity.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
            final Date _tmp;
            _tmp = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _tmpPurchaseEntity.setCreateDate(_tmp);
            _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final Date _tmp_1;
            _tmp_1 = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
            _tmpPurchaseEntity.setDeviceCreateDate(_tmp_1);
            final Date _tmp_2;
            _tmp_2 = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _tmpPurchaseEntity.setServerModifiedDate(_tmp_2);
            final boolean _tmp_3;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmp_3 = _tmp_4 != 0;
            _tmpPurchaseEntity.setInvoiceGenerated(_tmp_3);
            _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpPurchaseEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpPurchaseEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpPurchaseEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            final Date _tmp_5;
            _tmp_5 = DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate));
            _tmpPurchaseEntity.setDueDate(_tmp_5);
            _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          }  else  {
            _tmpPurchaseEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_11 = _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) ? null : _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
          if (_tmpKey_11 != null) {
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_11);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountsEntity;
          final String _tmpKey_12 = _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) ? null : _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          if (_tmpKey_12 != null) {
            _tmpPurchaseAccountsEntity = _collectionAccountsEntity.get(_tmpKey_12);
          } else {
            _tmpPurchaseAccountsEntity = null;
          }
          ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection;
          final String _tmpKey_13 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_13 != null) {
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseProductEntitiesCollection = null;
          }
          if (_tmpPurchaseProductEntitiesCollection == null) {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          final String _tmpKey_14 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_14 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_tmpKey_14);
          } else {
            _tmpTaxEntitiesCollection = null;
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_15 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_15 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_15);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntitiesCollection;
          final String _tmpKey_16 = _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (_tmpKey_16 != null) {
            _tmpLedgerEntryEntitiesCollection = _collectionLedgerEntryEntity.get(_tmpKey_16);
          } else {
            _tmpLedgerEntryEntitiesCollection = null;
          }
          if (_tmpLedgerEntryEntitiesCollection == null) {
            _tmpLedgerEntryEntitiesCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          final String _tmpKey_17 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_17 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_17);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = null;
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPurchaseReturnEntitiesCollection;
          final String _tmpKey_18 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_18 != null) {
            _tmpLinkWithPurchaseReturnEntitiesCollection = _collectionLinkWithPurchaseReturnEntity.get(_tmpKey_18);
          } else {
            _tmpLinkWithPurchaseReturnEntitiesCollection = null;
          }
          if (_tmpLinkWithPurchaseReturnEntitiesCollection == null) {
            _tmpLinkWithPurchaseReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          final String _tmpKey_19 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_19 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_19);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          final String _tmpKey_20 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_20 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_20);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpAttachmentEntitiesCollection;
          final String _tmpKey_21 = _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
          if (_tmpKey_21 != null) {
            _tmpAttachmentEntitiesCollection = _collectionAttachmentEntity.get(_tmpKey_21);
          } else {
            _tmpAttachmentEntitiesCollection = null;
          }
          if (_tmpAttachmentEntitiesCollection == null) {
            _tmpAttachmentEntitiesCollection = new ArrayList<AttachmentEntity>();
          }
          _item = new PurchaseAllData();
          _item.setPurchaseEntity(_tmpPurchaseEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntitiesCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setLinkWithPurchaseReturnEntities(_tmpLinkWithPurchaseReturnEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          _item.purchaseAttachmentList = _tmpAttachmentEntitiesCollection;
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  private void __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(
      final ArrayMap<String, ArrayList<OtherChargeEntity>> _map) {
    // The same relation fetch as PurchaseReturnDao_Impl's.
    new PurchaseReturnDao_Impl(__db).__fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_map);
  }
}
