package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.SalesEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesDetailData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesTaxDetailData;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import androidx.lifecycle.LiveData;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;
import java.util.concurrent.Callable;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAccountEntity;
import com.cydanex.bookkeeping.models.InvoiceAgingModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceLinkModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import androidx.annotation.NonNull;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed data access for SalesEntity rows. Each write runs inside its own transaction, and
 * each shared statement is reused between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDao_Impl implements SalesDao {
  // Database that every query runs against. getAllSalesList also opens its transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SalesEntity> __insertionAdapterOfSalesEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSale;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalanceBySaleUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalanceZeroWriteOffBySaleUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleSyncStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  public SalesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSalesEntity = new EntityInsertionAdapter<SalesEntity>(__db) {
      @Override
      public String createQuery() {
        // A salesId of 0 goes in as NULL through nullif, so SQLite picks the key itself when that
        // column is an integer primary key. OR REPLACE deletes any row that clashes on a unique or
        // primary key and inserts this one in its place.
        return "INSERT OR REPLACE INTO `SalesEntity` (`salesId`,`salesFormatNumber`,`uniqueKeySales`,`uniqueKeyFKAccount`,`uniqueKeyFKClient`,`uniqueKeyFKLedger`,`uniqueKeyTransactionFKAccountKey`,`createDate`,`amount`,`productAmount`,`balance`,`invoiceGenerated`,`organizationId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`discountOnFlag`,`uniqueFKEstimate`,`headerInvoice`,`footerInvoice`,`notes`,`invoiceRefNo`,`poNumber`,`poDate`,`termAndCondition`,`userCustomFields`,`dueDate`,`dueDateFlag`,`taxType`,`taxOnFlag`,`clientId`,`accountId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SalesEntity value) {
        // Placeholder positions must follow the column order in the INSERT text exactly, all 33 of
        // them. Adding or reordering a column means changing both places together.
        stmt.bindLong(1, value.getSalesId());
        if (value.getSalesFormatNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSalesFormatNumber());
        }
        if (value.getUniqueKeySales() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeySales());
        }
        if (value.getUniqueKeyFKAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyFKAccount());
        }
        if (value.getUniqueKeyFKClient() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyFKClient());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyFKLedger());
        }
        // The column is uniqueKeyTransactionFKAccountKey, but the accessor is named
        // UniqueKeyFKSaleAccountKey. The read path uses the same pairing, so renaming one side
        // breaks the mapping.
        if (value.getUniqueKeyFKSaleAccountKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyFKSaleAccountKey());
        }
        // Each date column has its own converter, and the read path must use the same one.
        // createDate uses YMD, deviceCreatedDate uses YMDHSMS, serverModifiedDate uses Sync, and
        // poDate and dueDate use YMDWithNULL.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        stmt.bindDouble(9, value.getAmount());
        stmt.bindDouble(10, value.getProductAmount());
        stmt.bindDouble(11, value.getBalance());
        // Stored as 1 or 0. On read, any nonzero value counts as true.
        final int _tmp_1 = value.isInvoiceGenerated() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        stmt.bindLong(13, value.getOrganizationId());
        stmt.bindLong(14, value.getEnable());
        stmt.bindLong(15, value.getPushFlag());
        final String _tmp_2 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        final String _tmp_3 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_3);
        }
        stmt.bindLong(18, value.getDiscountOnFlag());
        if (value.getUniqueFKEstimate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUniqueFKEstimate());
        }
        if (value.getHeaderInvoice() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHeaderInvoice());
        }
        if (value.getFooterInvoice() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFooterInvoice());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNotes());
        }
        if (value.getInvoiceRefNo() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getInvoiceRefNo());
        }
        if (value.getPoNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPoNumber());
        }
        final String _tmp_4 = DateConverterYMDWithNULL.toStringDate(value.getPoDate());
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        if (value.getTermAndCondition() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTermAndCondition());
        }
        if (value.getUserCustomFields() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getUserCustomFields());
        }
        final String _tmp_5 = DateConverterYMDWithNULL.toStringDate(value.getDueDate());
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_5);
        }
        stmt.bindLong(29, value.getDueDateFlag());
        stmt.bindLong(30, value.getTaxType());
        stmt.bindLong(31, value.getTaxOnFlag());
        stmt.bindLong(32, value.getClientId());
        stmt.bindLong(33, value.getAccountId());
      }
    };
    this.__preparedStmtOfDeleteSale = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SalesEntity WHERE uniqueKeySales = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalanceBySaleUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Recomputes the balance as the invoice amount minus every linked payment, where a link
        // row counts if either of its two key columns equals the sale key, rounded to two
        // decimals. For example, an amount of 100.00 with links of 30.00 and 25.505 gives
        // round(44.495, 2). With no links, the LEFT JOIN still yields one row whose NULL amount
        // becomes 0, so the balance equals the amount. It also sets pushFlag to 2.
        final String _query = "UPDATE SalesEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT SE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM SalesEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity OR SE.uniqueKeySales = LPE.uniqueKeyFKPaymentEntity  WHERE SE.uniqueKeySales = ? GROUP BY SE.uniqueKeySales)), 2) ,pushFlag = 2 WHERE uniqueKeySales =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalanceZeroWriteOffBySaleUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Forces the balance to zero without looking at payments. Unlike the recompute above, it
        // leaves pushFlag unchanged.
        final String _query = "UPDATE SalesEntity SET balance = 0 WHERE uniqueKeySales =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSaleSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks the sale with pushFlag 3 and stores the given date in serverModifiedDate; all
        // other columns stay as they are.
        final String _query = "UPDATE SalesEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeySales =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at organizationId 0 receive the id, so rows that already have an
        // organisation keep it. Running this again changes nothing for rows that were already
        // assigned.
        final String _query = "UPDATE SalesEntity SET organizationId =?  WHERE organizationId = 0";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SalesEntity sales) {
    // Rejects calls made from inside a coroutine-based Room transaction, which this blocking path
    // does not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result;
      // Returns the row id of the inserted row. After a replace, this is the id of the new row.
      _result = __insertionAdapterOfSalesEntity.insertAndReturnId(sales);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSale(final String uniqueSaleKey) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a shared holder and is compiled once. It must be released after
    // every use, success or failure, which the finally block does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSale.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and `uniqueKeySales = NULL` is never true in SQL. So nothing is
    // deleted and the call returns 0.
    if (uniqueSaleKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueSaleKey);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is 0 when no sale has this key.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement cannot be handed to another
      // caller while it is still in use.
      __preparedStmtOfDeleteSale.release(_stmt);
    }
  }

  @Override
  public void updateBalanceBySaleUniqueKey(final String uniqueKeySales) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceBySaleUniqueKey.acquire();
    int _argIndex = 1;
    if (uniqueKeySales == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeySales);
    }
    // The same key fills both placeholders: the first picks the sale inside the subquery and the
    // second picks the row to update. If they differed, one sale's figure would be written onto
    // another sale.
    _argIndex = 2;
    if (uniqueKeySales == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeySales);
    }
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so an unknown key passes silently with no rows
      // changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBalanceBySaleUniqueKey.release(_stmt);
    }
  }

  @Override
  public void updateBalanceZeroWriteOffBySaleUniqueKey(final String uniqueKeySales) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalanceZeroWriteOffBySaleUniqueKey.acquire();
    int _argIndex = 1;
    if (uniqueKeySales == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeySales);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBalanceZeroWriteOffBySaleUniqueKey.release(_stmt);
    }
  }

  @Override
  public void updateSaleSyncStatus(final String uniqueKeySales, final Date serverModifiedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleSyncStatus.acquire();
    int _argIndex = 1;
    // The date is converted to text before binding, and a null date stores an empty string.
    final String _tmp = DateConverterSync.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (uniqueKeySales == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeySales);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSaleSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // The id is bound as given. Passing 0 would leave the matched rows at 0.
    _stmt.bindLong(_argIndex, organisationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, SalesEntity> getSalesList(int enable) {
    // Only rows whose enable matches the argument are listed. If salesFormatNumber holds text,
    // ordering is by characters, so "10" sorts before "9".
    final String _sql = "SELECT * FROM SalesEntity WHERE enable = ? ORDER BY salesFormatNumber ASC";
    // Holds one argument slot for the enable value, which is bound before the factory is returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    return new DataSource.Factory<Integer, SalesEntity>() {
      @Override
      public LimitOffsetDataSource<SalesEntity> create() {
        // Pages are read with LIMIT/OFFSET over the query. The table name ties this source to
        // SalesEntity, so writes to that table invalidate the loaded pages.
        return new LimitOffsetDataSource<SalesEntity>(__db, _statement, false, "SalesEntity") {
          @Override
          protected List<SalesEntity> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page. A missing column throws, so
            // the SELECT must keep returning every column read below.
            final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(cursor, "salesId");
            final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(cursor, "salesFormatNumber");
            final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeySales");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKLedger");
            final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyTransactionFKAccountKey");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(cursor, "productAmount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
            final int _cursorIndexOfIsInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceGenerated");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
            final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(cursor, "discountOnFlag");
            final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueFKEstimate");
            final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(cursor, "headerInvoice");
            final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(cursor, "footerInvoice");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
            final int _cursorIndexOfInvoiceRefNo = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceRefNo");
            final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(cursor, "poNumber");
            final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(cursor, "poDate");
            final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(cursor, "termAndCondition");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(cursor, "userCustomFields");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
            final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(cursor, "dueDateFlag");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
            final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(cursor, "taxOnFlag");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(cursor, "clientId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
            // Sized to the page's row count so the list does not have to grow while rows are
            // added.
            final List<SalesEntity> _result = new ArrayList<SalesEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final SalesEntity _item;
              _item = new SalesEntity();
              final long _tmpSalesId;
              _tmpSalesId = cursor.getLong(_cursorIndexOfSalesId);
              _item.setSalesId(_tmpSalesId);
              final String _tmpSalesFormatNumber;
              _tmpSalesFormatNumber = cursor.getString(_cursorIndexOfSalesFormatNumber);
              _item.setSalesFormatNumber(_tmpSalesFormatNumber);
              final String _tmpUniqueKeySales;
              _tmpUniqueKeySales = cursor.getString(_cursorIndexOfUniqueKeySales);
              _item.setUniqueKeySales(_tmpUniqueKeySales);
              final String _tmpUniqueKeyFKAccount;
              _tmpUniqueKeyFKAccount = cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
              _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
              final String _tmpUniqueKeyFKClient;
              _tmpUniqueKeyFKClient = cursor.getString(_cursorIndexOfUniqueKeyFKClient);
              _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
              final String _tmpUniqueKeyFKLedger;
              _tmpUniqueKeyFKLedger = cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
              _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
              final String _tmpUniqueKeyFKSaleAccountKey;
              _tmpUniqueKeyFKSaleAccountKey = cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
              _item.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
              final Date _tmpCreateDate;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfCreateDate);
              _tmpCreateDate = DateConverterYMD.toDate(_tmp);
              _item.setCreateDate(_tmpCreateDate);
              final double _tmpAmount;
              _tmpAmount = cursor.getDouble(_cursorIndexOfAmount);
              _item.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = cursor.getDouble(_cursorIndexOfProductAmount);
              _item.setProductAmount(_tmpProductAmount);
              final double _tmpBalance;
              _tmpBalance = cursor.getDouble(_cursorIndexOfBalance);
              _item.setBalance(_tmpBalance);
              final boolean _tmpIsInvoiceGenerated;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsInvoiceGenerated);
              // Any nonzero stored value reads as true, matching the 1 or 0 written on insert.
              _tmpIsInvoiceGenerated = _tmp_1 != 0;
              _item.setInvoiceGenerated(_tmpIsInvoiceGenerated);
              final long _tmpOrganizationId;
              _tmpOrganizationId = cursor.getLong(_cursorIndexOfOrganizationId);
              _item.setOrganizationId(_tmpOrganizationId);
              final int _tmpEnable;
              _tmpEnable = cursor.getInt(_cursorIndexOfEnable);
              _item.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = cursor.getInt(_cursorIndexOfPushFlag);
              _item.setPushFlag(_tmpPushFlag);
              final Date _tmpDeviceCreatedDate;
              final String _tmp_2;
              _tmp_2 = cursor.getString(_cursorIndexOfDeviceCreatedDate);
              _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
              _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final Date _tmpServerModifiedDate;
              final String _tmp_3;
              _tmp_3 = cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
              _item.setServerModifiedDate(_tmpServerModifiedDate);
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _item.setDiscountOnFlag(_tmpDiscountOnFlag);
              final String _tmpUniqueFKEstimate;
              _tmpUniqueFKEstimate = cursor.getString(_cursorIndexOfUniqueFKEstimate);
              _item.setUniqueFKEstimate(_tmpUniqueFKEstimate);
              final String _tmpHeaderInvoice;
              _tmpHeaderInvoice = cursor.getString(_cursorIndexOfHeaderInvoice);
              _item.setHeaderInvoice(_tmpHeaderInvoice);
              final String _tmpFooterInvoice;
              _tmpFooterInvoice = cursor.getString(_cursorIndexOfFooterInvoice);
              _item.setFooterInvoice(_tmpFooterInvoice);
              final String _tmpNotes;
              _tmpNotes = cursor.getString(_cursorIndexOfNotes);
              _item.setNotes(_tmpNotes);
              final String _tmpInvoiceRefNo;
              _tmpInvoiceRefNo = cursor.getString(_cursorIndexOfInvoiceRefNo);
              _item.setInvoiceRefNo(_tmpInvoiceRefNo);
              final String _tmpPoNumber;
              _tmpPoNumber = cursor.getString(_cursorIndexOfPoNumber);
              _item.setPoNumber(_tmpPoNumber);
              final Date _tmpPoDate;
              final String _tmp_4;
              _tmp_4 = cursor.getString(_cursorIndexOfPoDate);
              _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_4);
              _item.setPoDate(_tmpPoDate);
              final String _tmpTermAndCondition;
              _tmpTermAndCondition = cursor.getString(_cursorIndexOfTermAndCondition);
              _item.setTermAndCondition(_tmpTermAndCondition);
              final String _tmpUserCustomFields;
              _tmpUserCustomFields = cursor.getString(_cursorIndexOfUserCustomFields);
              _item.setUserCustomFields(_tmpUserCustomFields);
              final Date _tmpDueDate;
              final String _tmp_5;
              _tmp_5 = cursor.getString(_cursorIndexOfDueDate);
              _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_5);
              _item.setDueDate(_tmpDueDate);
              final int _tmpDueDateFlag;
              _tmpDueDateFlag = cursor.getInt(_cursorIndexOfDueDateFlag);
              _item.setDueDateFlag(_tmpDueDateFlag);
              final int _tmpTaxType;
              _tmpTaxType = cursor.getInt(_cursorIndexOfTaxType);
              _item.setTaxType(_tmpTaxType);
              final int _tmpTaxOnFlag;
              _tmpTaxOnFlag = cursor.getInt(_cursorIndexOfTaxOnFlag);
              _item.setTaxOnFlag(_tmpTaxOnFlag);
              final long _tmpClientId;
              _tmpClientId = cursor.getLong(_cursorIndexOfClientId);
              _item.setClientId(_tmpClientId);
              final long _tmpAccountId;
              _tmpAccountId = cursor.getLong(_cursorIndexOfAccountId);
              _item.setAccountId(_tmpAccountId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }



  @Override
  public List<SalesEntity> getAllSalesList(final int enable) {
    // Rows sharing a createDate are ordered by salesId descending, so the highest id comes first
    // among equal dates. createDate is compared as its stored text, so the order is chronological
    // only if the stored format sorts that way.
    final String _sql = "SELECT * FROM SalesEntity WHERE enable = ? ORDER BY createDate DESC, salesId DESC";
    // Statements come from a shared pool and are sized for one bind argument. The finally block
    // must release it exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1. The int is widened to long for SQLite.
    _statement.bindLong(_argIndex, enable);
    // Room's blocking queries throw here if called from inside a suspending transaction on this
    // thread.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop, so every row reads from the same
      // positions.
      final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      // The column is named uniqueKeyTransactionFKAccountKey but feeds
      // setUniqueKeyFKSaleAccountKey. Renaming either side without the other breaks this mapping,
      // and getColumnIndexOrThrow throws IllegalArgumentException at query time if the column is
      // missing.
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
      // The list is sized from the row count. When no row matches, an empty list comes back, never
      // null.
      final List<SalesEntity> _result = new ArrayList<SalesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalesEntity _item;
        _item = new SalesEntity();
        final long _tmpSalesId;
        // On a NULL column, getLong, getInt and getDouble return 0, so primitive fields cannot
        // tell NULL from zero. getString returns null instead.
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
        final Date _tmpCreateDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        // Each date column has its own converter, and it must match the one used when the row was
        // written. Reading a column with another converter can misparse the value or fail on it.
        // Null handling is left to each converter.
        _tmpCreateDate = DateConverterYMD.toDate(_tmp);
        _item.setCreateDate(_tmpCreateDate);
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // Any nonzero value reads as true. A stored 0 or NULL reads as false, because getInt
        // returns 0 for NULL.
        _tmpInvoiceGenerated = _tmp_1 != 0;
        _item.setInvoiceGenerated(_tmpInvoiceGenerated);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final int _tmpEnable;
        // enable stays an int here, unlike invoiceGenerated, so callers compare it against the
        // same value they pass as the query argument.
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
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
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
        _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_4);
        _item.setPoDate(_tmpPoDate);
        final String _tmpTermAndCondition;
        _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        _item.setTermAndCondition(_tmpTermAndCondition);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item.setUserCustomFields(_tmpUserCustomFields);
        final Date _tmpDueDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_5);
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
      // Both steps run even if reading a row throws. The cursor is closed and the statement goes
      // back to the pool, so neither may be used after this point.
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Room implementation of SalesDao. Each query binds its parameters by position, so the bind order
   * has to follow the order of the ? marks in the SQL text.
   */
  // Returns every sale, newest createDate first, with its client, products, taxes, discount,
  // other charges and round-off attached. Passing null or an empty string for either date turns
  // the date filter off.
  @Override
  public List<SalesDetailData> getAllSalesList(String startDate, String endDate) {
      // The first WHEN returns every row if either bound is null or empty. Otherwise BETWEEN
      // includes both bounds and compares the stored createDate text, so both dates must be in
      // the same text form as createDate.
      final String _sql = "SELECT * FROM SalesEntity WHERE CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END ORDER BY createDate DESC";
      // The count of 8 must equal the number of ? marks in _sql. Changing the SQL means changing
      // this count and the bind order below.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
      // Placeholder order is start, start, end, end, start, end, start, end. Every block below
      // binds null when its argument is null.
      int _argIndex = 1;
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
      // The main query and the six relation fetches run in one transaction. That way the child
      // rows match the sale rows read here.
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
              final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
              final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
              final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
              final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
              final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
              final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
              final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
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
              final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
              final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProduct = new ArrayMap<String, ArrayList<SaleProductEntity>>();
              final ArrayMap<String, ArrayList<TaxEntity>> _collectionTax = new ArrayMap<String, ArrayList<TaxEntity>>();
              final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<String, DiscountEntity>();
              final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharge = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
              final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<String, RoundOffEntity>();
              // First pass: gather the keys of all related rows
              while (_cursor.moveToNext()) {
                  // The client relation is keyed by uniqueKeyFKClient. Every other relation is
                  // keyed by uniqueKeySales, and a row with a null key joins nothing.
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                      final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                      // A null value only marks the key as wanted. Repeated keys collapse into
                      // one map entry, so each client is fetched once.
                      _collectionClient.put(_tmpKey_1, null);
                  }
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                      final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                      // Only one list exists per sale key. Rows that share a key would also
                      // share the same list object.
                      ArrayList<SaleProductEntity> _tmpSaleProductCollection = _collectionSaleProduct.get(_tmpKey_3);
                      if (_tmpSaleProductCollection == null) {
                          _tmpSaleProductCollection = new ArrayList<SaleProductEntity>();
                          _collectionSaleProduct.put(_tmpKey_3, _tmpSaleProductCollection);
                      }
                  }
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                      final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                      ArrayList<TaxEntity> _tmpTaxCollection = _collectionTax.get(_tmpKey_5);
                      if (_tmpTaxCollection == null) {
                          _tmpTaxCollection = new ArrayList<TaxEntity>();
                          _collectionTax.put(_tmpKey_5, _tmpTaxCollection);
                      }
                  }
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                      final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                      _collectionDiscount.put(_tmpKey_7, null);
                  }
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                      final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                      ArrayList<OtherChargeEntity> _tmpOtherChargeCollection = _collectionOtherCharge.get(_tmpKey_9);
                      if (_tmpOtherChargeCollection == null) {
                          _tmpOtherChargeCollection = new ArrayList<OtherChargeEntity>();
                          _collectionOtherCharge.put(_tmpKey_9, _tmpOtherChargeCollection);
                      }
                  }
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                      final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                      _collectionRoundOff.put(_tmpKey_11, null);
                  }
              }
              // Rewinds to before the first row so the second loop starts again at row one.
              // Without this the second pass would read nothing.
              _cursor.moveToPosition(-1);
              // Each fetch gets the map built above. The second pass reads back whatever values
              // these calls leave in those same maps, so they must all finish first.
              __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClient);
              __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_collectionSaleProduct);
              __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTax);
              __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscount);
              __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherCharge);
              __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOff);
              // Sized to the row count because the result has exactly one item per cursor row.
              final List<SalesDetailData> _result = new ArrayList<SalesDetailData>(_cursor.getCount());
              // Second pass: build each sale with its related rows
              while (_cursor.moveToNext()) {
                  final SalesDetailData _item;
                  final SalesEntity _tmpSalesEntity;
                  // A SalesEntity is built unless every column is NULL. Inside the build, NULL
                  // numeric columns read as 0 and NULL flags read as false.
                  if (!(_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId))) {
                      _tmpSalesEntity = new SalesEntity();
                      _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
                      _tmpSalesEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
                      _tmpSalesEntity.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
                      _tmpSalesEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                      _tmpSalesEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
                      _tmpSalesEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
                      // The column name and the setter name differ here. Renaming either side
                      // breaks this mapping.
                      _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
                      _tmpSalesEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
                      _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                      _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                      _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                      final int _tmp;
                      // invoiceGenerated is stored as an integer, and any non-zero value counts
                      // as true.
                      _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                      _tmpSalesEntity.setInvoiceGenerated(_tmp != 0);
                      _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                      _tmpSalesEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                      _tmpSalesEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                      _tmpSalesEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
                      _tmpSalesEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
                      _tmpSalesEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                      _tmpSalesEntity.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
                      _tmpSalesEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
                      _tmpSalesEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
                      _tmpSalesEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
                      _tmpSalesEntity.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
                      _tmpSalesEntity.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
                      // poDate and dueDate use a different converter from createDate and the
                      // device and server dates.
                      _tmpSalesEntity.setPoDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate)));
                      _tmpSalesEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
                      _tmpSalesEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
                      _tmpSalesEntity.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
                      _tmpSalesEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                      _tmpSalesEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                      _tmpSalesEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                      _tmpSalesEntity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
                      _tmpSalesEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
                  } else {
                      _tmpSalesEntity = null;
                  }
                  final ClientEntity _tmpClientEntity;
                  // The client is null when the foreign key is NULL, and also when the fetch
                  // left no entity for that key.
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                      final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                      _tmpClientEntity = _collectionClient.get(_tmpKey_13);
                  } else {
                      _tmpClientEntity = null;
                  }
                  final ArrayList<SaleProductEntity> _tmpSaleProductCollection_1;
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                      final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                      _tmpSaleProductCollection_1 = _collectionSaleProduct.get(_tmpKey_15);
                  } else {
                      _tmpSaleProductCollection_1 = null;
                  }
                  // List relations are never null. A sale with no key or no fetched list gets an
                  // empty list.
                  final ArrayList<SaleProductEntity> _tmpSaleProductCollection_2;
                  if (_tmpSaleProductCollection_1 != null) {
                      _tmpSaleProductCollection_2 = _tmpSaleProductCollection_1;
                  } else {
                      _tmpSaleProductCollection_2 = new ArrayList<SaleProductEntity>();
                  }
                  final ArrayList<TaxEntity> _tmpTaxCollection_1;
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                      final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                      _tmpTaxCollection_1 = _collectionTax.get(_tmpKey_17);
                  } else {
                      _tmpTaxCollection_1 = null;
                  }
                  final ArrayList<TaxEntity> _tmpTaxCollection_2;
                  if (_tmpTaxCollection_1 != null) {
                      _tmpTaxCollection_2 = _tmpTaxCollection_1;
                  } else {
                      _tmpTaxCollection_2 = new ArrayList<TaxEntity>();
                  }
                  // The discount and the round-off are single rows and stay null when nothing
                  // was found. Callers must check them.
                  final DiscountEntity _tmpDiscountEntity;
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                      final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                      _tmpDiscountEntity = _collectionDiscount.get(_tmpKey_19);
                  } else {
                      _tmpDiscountEntity = null;
                  }
                  final ArrayList<OtherChargeEntity> _tmpOtherChargeCollection_1;
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                      final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                      _tmpOtherChargeCollection_1 = _collectionOtherCharge.get(_tmpKey_21);
                  } else {
                      _tmpOtherChargeCollection_1 = null;
                  }
                  final ArrayList<OtherChargeEntity> _tmpOtherChargeCollection_2;
                  if (_tmpOtherChargeCollection_1 != null) {
                      _tmpOtherChargeCollection_2 = _tmpOtherChargeCollection_1;
                  } else {
                      _tmpOtherChargeCollection_2 = new ArrayList<OtherChargeEntity>();
                  }
                  final RoundOffEntity _tmpRoundOffEntity;
                  if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                      final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                      _tmpRoundOffEntity = _collectionRoundOff.get(_tmpKey_23);
                  } else {
                      _tmpRoundOffEntity = null;
                  }
                  _item = new SalesDetailData();
                  _item.setSalesEntity(_tmpSalesEntity);
                  _item.setClientEntity(_tmpClientEntity);
                  _item.setSaleProductEntities(_tmpSaleProductCollection_2);
                  _item.setTaxEntities(_tmpTaxCollection_2);
                  _item.setDiscountEntity(_tmpDiscountEntity);
                  _item.setOtherChargeEntities(_tmpOtherChargeCollection_2);
                  _item.setRoundOffEntity(_tmpRoundOffEntity);
                  _result.add(_item);
              }
              // The transaction is marked successful only after every row has been built. An
              // exception before this line skips it.
              __db.setTransactionSuccessful();
              return _result;
          } finally {
              // The cursor is closed and the statement released even when mapping throws. The
              // released statement goes back to Room's pool and must not be used again.
              _cursor.close();
              _statement.release();
          }
      } finally {
          // This sits in the outer finally, so the transaction ends even if the query itself
          // throws.
          __db.endTransaction();
      }
  }


  // Returns tax rows for sales and sales returns in one list. The date filter works as in
  // getAllSalesList, and taxType limits rows to tax accounts of that type.
  @Override
  public List<SalesTaxDetailData> getAllSalesAndReturnList(final String startDate,
          final String endDate, final int taxType) {
      // UNION ALL keeps duplicates. The same tax account can appear once from a sale and once
      // from a return. In each branch, joining the product table repeats a tax row once for
      // every product line of its sale or return. A tax row whose document has no product lines
      // appears once, with appliedTax NULL. TAE.taxType=? drops every row that has no matching
      // TaxAccountEntity, even though the join is a LEFT JOIN. 'weekday 0' moves a date forward
      // to the coming Sunday, or keeps it if it is already a Sunday. weekEnd is that Sunday.
      // weekStart is six days earlier, the Monday. For example, a Wednesday gets the Monday two
      // days before it and the Sunday four days after.
      final String _sql = "SELECT * FROM (SELECT AE.nameOfAccount,TE.calculateTax,SE.createDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart, date(SE.createDate,'weekday 0', '0 day') AS weekEnd,SPE.appliedTax FROM TaxEntity AS TE LEFT JOIN AccountsEntity AS AE ON TE.uniqueKeyTaxAccountEntry = AE.uniqueKeyOfAccount LEFT JOIN SalesEntity AS SE ON SE.uniqueKeySales = TE.uniqueKeyOtherTable LEFT JOIN SaleProductEntity AS SPE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE CASE WHEN ? IS NULL OR ?='' OR ? IS NULL OR ?='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND TAE.taxType=? UNION ALL SELECT AE.nameOfAccount,TE.calculateTax,SRE.createDate,date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd,SRPE.appliedTax FROM TaxEntity AS TE LEFT JOIN AccountsEntity AS AE ON TE.uniqueKeyTaxAccountEntry = AE.uniqueKeyOfAccount LEFT JOIN SalesReturnEntity AS SRE ON SRE.uniqueKeySalesReturn = TE.uniqueKeyOtherTable LEFT JOIN SaleReturnProductEntity AS SRPE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE CASE WHEN ? IS NULL OR ?='' OR ? IS NULL OR ?='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND TAE.taxType=? ) ";
      // The 18 placeholders are two blocks of 9: eight date slots and then taxType. One block is
      // for the sales branch and one for the returns branch.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
      // Positions 1 to 8 and 10 to 17 take the dates in the same order as getAllSalesList.
      // Positions 9 and 18 take taxType.
      int _argIndex = 1;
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
      // taxType is a primitive int, so it is always bound as a number and never null.
      _statement.bindLong(_argIndex, taxType);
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
      _statement.bindLong(_argIndex, taxType);
      __db.assertNotSuspendingTransaction();
      // This is a single statement with no related fetches, so it runs without a transaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
          final int _cursorIndexOfCalculateTax = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateTax");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
          final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
          final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
          final List<SalesTaxDetailData> _result = new ArrayList<SalesTaxDetailData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final SalesTaxDetailData _item;
              _item = new SalesTaxDetailData();
              _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
              // A NULL calculateTax, such as from an unmatched join, reads as 0.0.
              _item.setCalculateTax(_cursor.getDouble(_cursorIndexOfCalculateTax));
              // SQLite's date() returns the date part only, so weekStart and weekEnd go through
              // the same day-level converter as createDate.
              _item.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
              _item.setWeekStart(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfWeekStart)));
              _item.setWeekEnd(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfWeekEnd)));
              // appliedTax is read as raw text and is not parsed here. It is NULL when the sale
              // or return has no product rows.
              _item.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
              _result.add(_item);
          }
          return _result;
      } finally {
          // The cursor is closed and the statement returned to the pool on every path, including
          // when a column lookup throws.
          _cursor.close();
          _statement.release();
      }
  }


  @Override
  public LiveData<List<SalesClientEntity>> getAllSalesListData(int enable, String dateFrom,
      String dateTo) {
    // Both halves of the UNION ALL must list their columns in the same order, because result
    // columns are matched by position and named from the first SELECT. That is why SRE.orgId is
    // read back as organizationId and SRE.invoiceProductAvailable as invoiceGenerated. Returns
    // have no due date, custom fields or PO data, so they get '' or 0 in those places and carry
    // isSalesReturn = 1 instead of 0.
    final String _sql = "SELECT * FROM (SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SE.enable = ? GROUP BY SE.uniqueKeySales  UNION ALL SELECT SRE.serverModifiedDate, SRE.createDate, SRE.deviceCreatedDate, SRE.uniqueKeyFKLedger,  SRE.amount,  round(SRE.amount - IBV.paidAmount, 2) AS balance,SRE.invoiceProductAvailable AS invoiceGenerated, SRE.orgId,  SRE.pushFlag, SRE.salesReturnFormatNumber AS salesFormatNumber, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeySalesReturn AS uniqueKeySales, SRE.uniqueKeyFKSaleReturnAccountKey AS uniqueKeyTransactionFKAccountKey, SRE.notes, '' AS dueDate, 0 AS dueDateFlag,'' AS userCustomFields, '' AS poNumber, '' AS poDate, CRE.clientType, CRE.orgName, CRE.address, CRE.number, CRE.email, CRE.contactPersonName, 1 AS isSalesReturn FROM SalesReturnEntity AS SRE LEFT JOIN ClientEntity CRE ON SRE.uniqueKeyFKClient = CRE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SRE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey AND IBV.type = 2 WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SRE.enable = ? )  ORDER BY createDate DESC , deviceCreatedDate DESC";
    // The argument count must equal the 18 placeholders in _sql. If a placeholder is added or
    // removed, both this number and the binding positions below must change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
    int _argIndex = 1;
    // The binding order follows the placeholders. dateFrom goes at 1, 2, 5 and 7, dateTo at 3, 4,
    // 6 and 8, and enable at 9. Positions 10 to 18 repeat the same layout for the returns half.
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 2;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 3;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 4;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 5;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 6;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 7;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 8;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 9;
    // Nine is the last placeholder of the sales half, so enable is bound once per half, here and
    // at 18.
    _statement.bindLong(_argIndex, enable);
    _argIndex = 10;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 11;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 12;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 13;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 14;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 15;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 16;
    if (dateFrom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFrom);
    }
    _argIndex = 17;
    if (dateTo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateTo);
    }
    _argIndex = 18;
    _statement.bindLong(_argIndex, enable);
    // The query runs again whenever any of the listed tables is invalidated. A change to clients
    // or to either entity table therefore refreshes the combined list. The false flag means each
    // re-run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity","ClientEntity","InvoiceBalanceView","SalesReturnEntity"}, false, new Callable<List<SalesClientEntity>>() {
      @Override
      public List<SalesClientEntity> call() throws Exception {
        // The same bound statement is reused on every re-run, so its arguments are fixed when the
        // LiveData is created. To change the dates or enable, call the method again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          // A NULL balance still goes through getDouble, which returns a primitive double and
          // cannot carry null into the entity.
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
          final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          final int _cursorIndexOfIsSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
          // The list is sized to the cursor's row count up front, so it never has to grow while
          // rows are added.
          final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SalesClientEntity _item;
            _item = new SalesClientEntity();
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            final Date _tmpCreateDate;
            _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
            _item.setCreateDate(_tmpCreateDate);
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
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
            final int _tmp;
            // invoiceGenerated is stored as an integer, and any nonzero value reads as true. For
            // return rows this column holds invoiceProductAvailable.
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmpInvoiceGenerated = _tmp != 0;
            _item.setInvoiceGenerated(_tmpInvoiceGenerated);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _item.setOrganizationId(_tmpOrganizationId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final String _tmpSalesFormatNumber;
            _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
            _item.setSalesFormatNumber(_tmpSalesFormatNumber);
            final String _tmpUniqueKeyFKAccount;
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeySales;
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _item.setUniqueKeySales(_tmpUniqueKeySales);
            final String _tmpUniqueKeyTransactionFKAccountKey;
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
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
            final String _tmpPoNumber;
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            _item.setPoNumber(_tmpPoNumber);
            final Date _tmpPoDate;
            _tmpPoDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfPoDate));
            _item.setPoDate(_tmpPoDate);
            final int _tmpClientType;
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
            final boolean _tmpIsSalesReturn;
            final int _tmp_1;
            // isSalesReturn is the 0 or 1 literal from the query, which tells sales rows apart
            // from return rows in one list.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalesReturn);
            _tmpIsSalesReturn = _tmp_1 != 0;
            _item.setSalesReturn(_tmpIsSalesReturn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, not after each run,
      // because every refresh of the LiveData reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /**
   * Loads sales and sales returns whose keys appear in params. The same key list is matched
   * against both tables, so a key can only match whichever table actually holds it. Rows come back
   * in the same shape and order as the date-filtered list.
   */
  @Override
  public List<SalesClientEntity> getAllSalesAndReturnListData(List<String> params) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The IN list is closed by the next append, after the placeholders for params have been
    // written.
    _stringBuilder.append(" FROM (SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient  LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE SE.uniqueKeySales IN (");
    final int _inputSize = params.size();
    // With an empty params list both IN lists are empty. SQLite accepts an empty IN list, so the
    // query returns no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  UNION ALL SELECT SRE.serverModifiedDate, SRE.createDate, SRE.deviceCreatedDate, SRE.uniqueKeyFKLedger,  SRE.amount, round(SRE.amount - IBV.paidAmount, 2) AS balance, SRE.invoiceProductAvailable AS invoiceGenerated, SRE.orgId,  SRE.pushFlag, SRE.salesReturnFormatNumber AS salesFormatNumber, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeySalesReturn AS uniqueKeySales, SRE.uniqueKeyFKSaleReturnAccountKey AS uniqueKeyTransactionFKAccountKey, SRE.notes, '' AS dueDate, 0 AS dueDateFlag,'' AS userCustomFields, '' AS poNumber, '' AS poDate, CRE.clientType, CRE.orgName, CRE.address, CRE.number, CRE.email, CRE.contactPersonName, 1 AS isSalesReturn FROM SalesReturnEntity AS SRE LEFT JOIN ClientEntity CRE ON SRE.uniqueKeyFKClient = CRE.uniqueKeyClient  LEFT JOIN InvoiceBalanceView AS IBV ON SRE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey AND IBV.type = 2 WHERE SRE.uniqueKeySalesReturn IN (");
    final int _inputSize_1 = params.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // The first parenthesis closes the returns IN list and the second closes the subquery, so
    // ORDER BY applies to the combined rows.
    _stringBuilder.append("))   ORDER BY createDate DESC , deviceCreatedDate DESC");
    final String _sql = _stringBuilder.toString();
    // Every key is bound twice, once per half. With 3 keys the statement takes 6 arguments.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys fill positions 1 to _inputSize in the order the list iterates. A null key binds NULL,
    // which never equals a stored key, so that key matches no row.
    for (String _item : params) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The second copy of the keys starts right after the first. With 3 keys it fills positions 4
    // to 6 for the returns IN list.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : params) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // This runs synchronously on the calling thread and is checked against a transaction that is
    // currently suspended.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfIsSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
      final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalesClientEntity _item_2;
        _item_2 = new SalesClientEntity();
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item_2.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpCreateDate;
        _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
        _item_2.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate));
        _item_2.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_2.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_2.setAmount(_tmpAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item_2.setBalance(_tmpBalance);
        final boolean _tmpInvoiceGenerated;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _tmpInvoiceGenerated = _tmp != 0;
        _item_2.setInvoiceGenerated(_tmpInvoiceGenerated);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item_2.setOrganizationId(_tmpOrganizationId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_2.setPushFlag(_tmpPushFlag);
        final String _tmpSalesFormatNumber;
        _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        _item_2.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item_2.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item_2.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeySales;
        _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        _item_2.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueKeyTransactionFKAccountKey;
        _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        _item_2.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item_2.setNotes(_tmpNotes);
        final Date _tmpDueDate;
        _tmpDueDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDueDate));
        _item_2.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item_2.setDueDateFlag(_tmpDueDateFlag);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        _item_2.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpPoNumber;
        _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        _item_2.setPoNumber(_tmpPoNumber);
        final Date _tmpPoDate;
        _tmpPoDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfPoDate));
        _item_2.setPoDate(_tmpPoDate);
        final int _tmpClientType;
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item_2.setClientType(_tmpClientType);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item_2.setOrgName(_tmpOrgName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item_2.setAddress(_tmpAddress);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item_2.setNumber(_tmpNumber);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item_2.setEmail(_tmpEmail);
        final String _tmpContactPersonName;
        _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        _item_2.setContactPersonName(_tmpContactPersonName);
        final boolean _tmpIsSalesReturn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSalesReturn);
        _tmpIsSalesReturn = _tmp_1 != 0;
        _item_2.setSalesReturn(_tmpIsSalesReturn);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // Unlike the LiveData query, this statement is used once, so it is released together with
      // the cursor.
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Room-backed implementation of SalesDao. Each query reads its columns by name, so the aliases in
   * the SQL text and the names looked up here must stay in step.
   */
  // Returns enabled sales with an open balance whose due date is before the given date, newest
  // first. It runs on the calling thread and returns an empty list when nothing matches.
  @Override
  public List<SalesClientEntity> getSalesOverdueList(final int enable, final String date) {
    // balance is round(SE.amount - IBV.paidAmount, 2), so an amount of 100.00 with 99.995 paid
    // gives 0.01, which still counts as open. The WHERE clause reuses that alias and also requires
    // IBV.amount - IBV.paidAmount > 0. Both tests compare against InvoiceBalanceView columns, so a
    // sale with no matching view row of type 1 yields NULL and is dropped even though the join is
    // a LEFT JOIN. The due date test is a text comparison, so the bound date must use the same
    // text form as stored dueDate values. Empty and NULL due dates never pass.
    final String _sql = "SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE SE.enable = ? AND balance > 0 AND IBV.amount - IBV.paidAmount > 0  AND SE.dueDate !='' AND SE.dueDate < ? AND SE.dueDateFlag > 0 ORDER BY SE.createDate DESC , SE.salesId DESC";
    // The count 2 must match the two placeholders in the SQL. The pooled statement is handed back
    // by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    // A null date binds NULL, and "SE.dueDate < NULL" is never true, so the result is then always
    // empty.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // This blocking query must not run inside a suspending Room transaction. Room throws here in
    // that case.
    __db.assertNotSuspendingTransaction();
    // The false and null arguments mean the cursor is not copied and no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a name is absent. Renaming a column or alias in the SQL
      // without changing it here breaks every call.
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
      // getCount() only sizes the list up front. Rows are still added one at a time in the loop.
      final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalesClientEntity _item;
        final java.util.Date _tmpServerModifiedDate;
        final String _tmp;
        // Date columns are stored as text and turned into Date objects by DateConverterYMD.
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp);
        final java.util.Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        final java.util.Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_2);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        final boolean _tmpInvoiceGenerated;
        final int _tmp_3;
        // Any nonzero stored value is read as true.
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _tmpInvoiceGenerated = _tmp_3 != 0;
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        final String _tmpSalesFormatNumber;
        _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        final String _tmpUniqueKeySales;
        _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        final String _tmpUniqueKeyTransactionFKAccountKey;
        _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        final java.util.Date _tmpDueDate;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        _tmpDueDate = DateConverterYMD.toDate(_tmp_4);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        final String _tmpUserCustomFields;
        _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        final String _tmpPoNumber;
        _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        final java.util.Date _tmpPoDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPoDate);
        _tmpPoDate = DateConverterYMD.toDate(_tmp_5);
        final int _tmpClientType;
        // When no ClientEntity row matches, the client columns are NULL. The string fields then
        // come back null and clientType reads as 0.
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpContactPersonName;
        _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        final boolean _tmpSalesReturn;
        final int _tmp_6;
        // The SQL selects the constant 0 here, so every item from this query has salesReturn set
        // to false.
        _tmp_6 = _cursor.getInt(_cursorIndexOfSalesReturn);
        _tmpSalesReturn = _tmp_6 != 0;
        _item = new SalesClientEntity();
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _item.setCreateDate(_tmpCreateDate);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _item.setAmount(_tmpAmount);
        _item.setBalance(_tmpBalance);
        _item.setInvoiceGenerated(_tmpInvoiceGenerated);
        _item.setOrganizationId(_tmpOrganizationId);
        _item.setPushFlag(_tmpPushFlag);
        _item.setSalesFormatNumber(_tmpSalesFormatNumber);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        _item.setUniqueKeySales(_tmpUniqueKeySales);
        _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        _item.setNotes(_tmpNotes);
        _item.setDueDate(_tmpDueDate);
        _item.setDueDateFlag(_tmpDueDateFlag);
        _item.setUserCustomFields(_tmpUserCustomFields);
        _item.setPoNumber(_tmpPoNumber);
        _item.setPoDate(_tmpPoDate);
        _item.setClientType(_tmpClientType);
        _item.setOrgName(_tmpOrgName);
        _item.setAddress(_tmpAddress);
        _item.setNumber(_tmpNumber);
        _item.setEmail(_tmpEmail);
        _item.setContactPersonName(_tmpContactPersonName);
        _item.setSalesReturn(_tmpSalesReturn);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Returns the same overdue filter as a LiveData that runs the query again whenever a table it
  // watches changes. Ties on createDate are ordered by deviceCreatedDate here, not by salesId as
  // in getSalesOverdueList.
  @Override
  public LiveData<List<SalesClientEntity>> getSalesOverdueListLiveData(final int enable,
      final String date) {
    // The filter matches getSalesOverdueList. Any change to the WHERE clause, the balance
    // expression or the selected columns should be made in both queries, or the list and the live
    // view will disagree.
    final String _sql = "SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag,  SE.userCustomFields, SE.poNumber, SE.poDate,CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn  FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1  WHERE SE.enable = ? AND balance > 0 AND IBV.amount - IBV.paidAmount > 0 AND SE.dueDate !='' AND SE.dueDate < ? AND SE.dueDateFlag > 0 ORDER BY SE.createDate DESC , SE.deviceCreatedDate DESC";
    // Unlike getSalesOverdueList, this statement is not released after a single run. It is kept
    // and bound once, then reused for every re-query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    // Invalidation covers exactly these three names. A table joined into the query later must be
    // added here, or edits to it will not refresh observers. The false argument means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SalesEntity","ClientEntity","InvoiceBalanceView"}, false, new Callable<List<SalesClientEntity>>() {
      @Override
      public List<SalesClientEntity> call() throws Exception {
        // call() runs again on each invalidation while the LiveData is active, using the same
        // statement and bound arguments each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // This block reads the same columns and applies the same mapping as the loop in
        // getSalesOverdueList.
        try {
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
          final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
          final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
          final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
          final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
          final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
          final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
          final int _cursorIndexOfSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
          final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SalesClientEntity _item;
            final java.util.Date _tmpServerModifiedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp);
            final java.util.Date _tmpCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
            final java.util.Date _tmpDeviceCreatedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_2);
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            final boolean _tmpInvoiceGenerated;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmpInvoiceGenerated = _tmp_3 != 0;
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            final String _tmpSalesFormatNumber;
            _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
            final String _tmpUniqueKeyFKAccount;
            _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            final String _tmpUniqueKeySales;
            _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
            final String _tmpUniqueKeyTransactionFKAccountKey;
            _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final java.util.Date _tmpDueDate;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
            _tmpDueDate = DateConverterYMD.toDate(_tmp_4);
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            final String _tmpPoNumber;
            _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            final java.util.Date _tmpPoDate;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfPoDate);
            _tmpPoDate = DateConverterYMD.toDate(_tmp_5);
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            final String _tmpOrgName;
            _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpContactPersonName;
            _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
            final boolean _tmpSalesReturn;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfSalesReturn);
            _tmpSalesReturn = _tmp_6 != 0;
            _item = new SalesClientEntity();
            _item.setServerModifiedDate(_tmpServerModifiedDate);
            _item.setCreateDate(_tmpCreateDate);
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            _item.setAmount(_tmpAmount);
            _item.setBalance(_tmpBalance);
            _item.setInvoiceGenerated(_tmpInvoiceGenerated);
            _item.setOrganizationId(_tmpOrganizationId);
            _item.setPushFlag(_tmpPushFlag);
            _item.setSalesFormatNumber(_tmpSalesFormatNumber);
            _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            _item.setUniqueKeySales(_tmpUniqueKeySales);
            _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
            _item.setNotes(_tmpNotes);
            _item.setDueDate(_tmpDueDate);
            _item.setDueDateFlag(_tmpDueDateFlag);
            _item.setUserCustomFields(_tmpUserCustomFields);
            _item.setPoNumber(_tmpPoNumber);
            _item.setPoDate(_tmpPoDate);
            _item.setClientType(_tmpClientType);
            _item.setOrgName(_tmpOrgName);
            _item.setAddress(_tmpAddress);
            _item.setNumber(_tmpNumber);
            _item.setEmail(_tmpEmail);
            _item.setContactPersonName(_tmpContactPersonName);
            _item.setSalesReturn(_tmpSalesReturn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The statement has to stay usable for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }


  /*
   * Implements SalesDao by running each query blocking on the calling thread against __db. Every
   * method binds its arguments, maps the cursor by column name and frees cursor and statement in
   * finally.
   */
  @Override
  public SalesEntity getSalesByUniqueKey(String uniqueKeySale) {
    // Only the first row is read, so when several rows share the key, the latest createDate wins,
    // and among equal dates the highest salesId. A null key binds NULL, which "=" never matches,
    // so the result is null.
    final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeySales = ? ORDER BY createDate DESC , salesId DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeySale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeySale);
    }
    // Throws if called from inside a suspending Room transaction; this method only runs blocking
    // on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if a column is missing from the result, so renaming a SalesEntity column without
      // updating these names fails on the first call instead of reading wrong data.
      final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      // The column is uniqueKeyTransactionFKAccountKey, although the setter is named for a sale
      // account key.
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
      final SalesEntity _result;
      // Only the first row becomes the result; an empty result gives null.
      if (_cursor.moveToFirst()) {
        _result = new SalesEntity();
        _result.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
        _result.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
        _result.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
        _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _result.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
        _result.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        final int _tmp;
        // Stored as an integer; any non-zero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _result.setInvoiceGenerated(_tmp != 0);
        _result.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _result.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
        _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _result.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
        _result.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
        _result.setPoDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate)));
        _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        _result.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        _result.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
        _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
        _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
        _result.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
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
  public SalesAccountEntity getSalesAccountByUniqueKey(String uniqueKeySale) {
    // Unlike getSalesByUniqueKey there is no salesId tie-break, so among duplicates with the same
    // createDate the row returned is not fixed. LEFT JOIN keeps the sale when no account matches,
    // leaving nameOfAccount null.
    final String _sql = "SELECT SE.*, AE.nameOfAccount FROM SalesEntity AS SE LEFT JOIN AccountsEntity AE ON SE.uniqueKeyTransactionFKAccountKey = AE.uniqueKeyOfAccount WHERE uniqueKeySales = ? ORDER BY createDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeySale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeySale);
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
      // Comes from the joined AccountsEntity and must stay in the select list or this lookup
      // throws.
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final SalesAccountEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new SalesAccountEntity();
        _result.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
        _result.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
        _result.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
        _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _result.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
        _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
        _result.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        _result.setInvoiceGenerated(_tmp != 0);
        _result.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
        _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        _result.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
        _result.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
        _result.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
        _result.setNotes(_cursor.getString(_cursorIndexOfNotes));
        _result.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
        _result.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
        _result.setPoDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate)));
        _result.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
        _result.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
        _result.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
        _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
        _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
        _result.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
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


  /**
   * The three dates are bound as text and compared with the stored createDate and createdDate
   * values, so they must use the same text form for the ranges to order correctly. The ranges are:
   * normalDue (startDate, notOverDue], overDue (longOverStartDate, startDate], longOverDue before
   * longOverStartDate, and totalBalanceAmount up to notOverDue.
   */
  @Override
  public List<InvoiceAgingModel> getInvoiceAgingSalesReport(long organizationId, int enable,
      String notOverDue, String startDate, String longOverStartDate,
      boolean isIncludeUnappliedReceipts) {
    // Each invoice is first reduced to one row per uniqueKeySales, holding its unpaid amount
    // rounded to two places. That row is then placed into aging buckets by createDate. CASE has no
    // ELSE, so outside a bucket the value is NULL and SUM skips it. Example: an invoice with 100
    // unpaid, created after startDate and no later than notOverDue, adds 100 to normalDue and
    // totalBalanceAmount and nothing to overDue or longOverDue. An invoice with no
    // InvoiceBalanceView row of type 1 gets a NULL balance and adds to no bucket. The UNION ALL
    // branch adds capital transactions of type 15, each minus the sum of its linked payments (0
    // when none). That branch returns rows only when the last argument is 1. GROUP BY
    // uniqueKeyClient merges both branches for the same key, and rows with no client key form one
    // NULL group. clientName comes from one of the merged rows, with no fixed choice.
    final String _sql = "SELECT uniqueKeyClient,clientName,SUM(normalDue) AS normalDue,SUM(overDue) AS overDue,SUM(longOverDue) AS longOverDue, SUM(totalBalanceAmount) AS totalBalanceAmount FROM (SELECT uniqueKeyClient AS uniqueKeyClient, orgName AS clientName, CASE WHEN SE.createDate <= ? AND SE.createDate > ? THEN calculatedBalance  END AS normalDue,CASE WHEN SE.createDate <= ? AND SE.createDate > ? THEN  calculatedBalance  END AS overDue,CASE WHEN SE.createDate < ? THEN  calculatedBalance  END AS longOverDue, CASE WHEN SE.createDate <= ? THEN  calculatedBalance END AS totalBalanceAmount FROM (SELECT SE.*,CE.uniqueKeyClient, CE.orgName, SE.createDate, round(SUM (SE.amount - IBV.paidAmount), 2) AS calculatedBalance FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient = SE.uniqueKeyFKClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = SE.uniqueKeySales AND IBV.type = 1 GROUP BY SE.uniqueKeySales) AS SE WHERE organizationId = ? AND SE.enable =? UNION ALL SELECT  AE.uniqueKeyFKOtherTable AS uniqueKeyClient, AE.nameOfAccount as clientName ,CASE WHEN CTP.createdDate <= ? AND CTP.createdDate > ? THEN CTP.transactionAmount- paymentAmt END AS normalDue,CASE WHEN CTP.createdDate <= ? AND CTP.createdDate > ? THEN CTP.transactionAmount- paymentAmt END AS overDue,CASE WHEN CTP.createdDate < ? THEN CTP.transactionAmount- paymentAmt END AS longOverDue, CASE WHEN CTP.createdDate <= ? THEN CTP.transactionAmount- paymentAmt  END AS totalBalanceAmount FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, coalesce(SUM(LPE.amount),0) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 15 AND ?=1 )GROUP BY uniqueKeyClient ORDER BY totalBalanceAmount DESC";
    // The count must equal the placeholders in the SQL, and binding is positional. The order is
    // notOverDue, startDate, startDate, longOverStartDate, longOverStartDate, notOverDue,
    // organizationId and enable for the sales branch. The same six dates follow for the capital
    // branch, then the flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 15);
    // A null date binds NULL, and a comparison with NULL is never true, so every bucket that uses
    // it stays empty.
    int _argIndex = 1;
    if (notOverDue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notOverDue);
    }
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 4;
    if (longOverStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, longOverStartDate);
    }
    _argIndex = 5;
    if (longOverStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, longOverStartDate);
    }
    _argIndex = 6;
    if (notOverDue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notOverDue);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 8;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 9;
    if (notOverDue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notOverDue);
    }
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
    if (longOverStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, longOverStartDate);
    }
    _argIndex = 13;
    if (longOverStartDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, longOverStartDate);
    }
    _argIndex = 14;
    if (notOverDue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, notOverDue);
    }
    _argIndex = 15;
    // Matches "?=1" in the SQL; false makes the capital-transaction branch return no rows.
    final int _tmp = isIncludeUnappliedReceipts ? 1 : 0;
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
      // One InvoiceAgingModel per client key, kept in the query's descending totalBalanceAmount
      // order.
      final List<InvoiceAgingModel> _result = new ArrayList<InvoiceAgingModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvoiceAgingModel _item;
        _item = new InvoiceAgingModel();
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setClientName(_cursor.getString(_cursorIndexOfClientName));
        // getDouble never yields null, so a bucket with no rows for this client reads the same as
        // a zero total.
        _item.setNormalDue(_cursor.getDouble(_cursorIndexOfNormalDue));
        _item.setOverDue(_cursor.getDouble(_cursorIndexOfOverDue));
        _item.setLongOverDue(_cursor.getDouble(_cursorIndexOfLongOverDue));
        _item.setTotalBalanceAmount(_cursor.getDouble(_cursorIndexOfTotalBalanceAmount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Sales query methods of the DAO implementation: lookups of sales by
   * ledger key, the full ordered sales list, and the list of invoices that
   * still have an open balance. Each method builds a query, reads the
   * cursor rows and maps them to entities.
   */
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

  /*
   * This is the backend. The implementation of the methods that touch the database.
   *
   */
  @Override
  public List<InvoiceBalanceEntity> getAllSalesBalanceAvailableListByClient(
      final String uniqueKeyClient) {
    // Three UNION ALL branches collect one client's open items: sales (account type 1), capital
    // transactions (15), and other income not taken in cash (6). Each branch keeps only rows whose
    // amount minus linked payments is not zero. An item of 500 with 200 linked comes back with a
    // balance of 300, and a fully paid one is dropped. For capital and other income, unlinked
    // items count as paid 0, and the client is the uniqueKeyFKOtherTable of the account in
    // uniqueKeyAccountTwo.
    final String _sql = "SELECT * FROM (SELECT uniqueKeySales AS uniqueKeyInvoice, salesFormatNumber AS invoiceNo,0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 1 AS invoiceAccountType FROM (SELECT SE.uniqueKeySales, SE.uniqueKeyFKClient, SE.salesFormatNumber, SE.createDate, SE.deviceCreatedDate, SE.amount AS invoiceAmount, IBV.paidAmount AS paidAmount FROM SalesEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey GROUP BY SE.uniqueKeySales HAVING invoiceAmount - paidAmount != 0 ORDER BY createDate ASC, deviceCreatedDate ASC) WHERE uniqueKeyClient =? UNION ALL SELECT uniqueKeyCapitalTransaction AS uniqueKeyInvoice,  formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 15 AS invoiceAccountType FROM (SELECT CTE.uniqueKeyCapitalTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,CTE.formatNo, CTE.createdDate, CTE.deviceCreatedDate, CTE.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM CapitalTransactionEntity AS CTE LEFT JOIN LinkWithPaymentEntity AS LPE ON  CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction HAVING invoiceAmount - paidAmount != 0) UNION ALL SELECT uniqueKeyOtherIncomeTransaction AS uniqueKeyInvoice,  formatNo AS invoiceNo, 0 AS linkType, createdDate AS invoiceCreatedDate, deviceCreatedDate AS deviceCreatedDate,invoiceAmount, uniqueKeyClientEntity AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 6 AS invoiceAccountType FROM (SELECT OI.uniqueKeyOtherIncomeTransaction, (SELECT AEE.uniqueKeyFKOtherTable FROM AccountsEntity AS AEE WHERE AEE.uniqueKeyOfAccount = OI.uniqueKeyAccountTwo) AS uniqueKeyClientEntity,OI.formatNo, OI.createdDate, OI.deviceCreatedDate, OI.transactionAmount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM OtherIncomeEntity AS OI LEFT JOIN LinkWithPaymentEntity AS LPE ON  OI.uniqueKeyOtherIncomeTransaction = LPE.uniqueKeyLinkWithAccountEntity WHERE OI.isInCash = 0 GROUP BY OI.uniqueKeyOtherIncomeTransaction HAVING invoiceAmount - paidAmount != 0)) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    // The count 2 must match the two ? placeholders. The first filters the sales branch and the
    // second filters the whole union.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    _argIndex = 2;
    // Both placeholders take the same key. A null key binds NULL, and "= NULL" never matches in
    // SQLite, so the result is an empty list.
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These names are the column aliases in the SQL above. Renaming an alias there makes this
      // lookup throw.
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
      // Rows arrive in the outer ORDER BY, by created date then device date. The inner ORDER BY in
      // the sales branch does not decide the final order.
      final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final int _tmpLinkType;
        // The query sets linkType to 0 in every branch.
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final Date _tmpInvoiceCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfInvoiceCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfInvoiceCreatedDate);
        }
        // Dates come back as text and pass through DateConverterYMD, null included.
        _tmpInvoiceCreatedDate = DateConverterYMD.toDate(_tmp);
        _item.setInvoiceCreatedDate(_tmpInvoiceCreatedDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final double _tmpInvoiceAmount;
        _tmpInvoiceAmount = _cursor.getDouble(_cursorIndexOfInvoiceAmount);
        _item.setInvoiceAmount(_tmpInvoiceAmount);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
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
      // The finally block closes the cursor and releases the statement even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * SalesDao implementation that reads through __db. Each query acquires a pooled statement and
   * releases it when done.
   */
  // Loads one sale by its unique key together with its client, account, product lines, taxes,
  // other charges, ledger and ledger entries, payment and sales-return links, discount, round-off
  // and attachments. Returns null when no sale matches.
  @Override
  public SalesAllData getAllSaleData(String uniqueKey) {
    final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeySales = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL, and "= NULL" is never true in SQL. The query then finds no row
    // and the method returns null.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    // Room check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The main query and every relation fetch run in one transaction so they all read the same
    // state. Without it, a write landing between the queries could pair this sale with lines,
    // taxes or ledger rows from a different state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // getColumnIndexOrThrow throws if a column is missing, so renaming a SalesEntity column
        // without updating these names breaks the read here. The finally blocks still close the
        // cursor and end the transaction.
        final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // The sale's account relation keys on this column, uniqueKeyTransactionFKAccountKey, not
        // on uniqueKeyFKAccount above. The build step stores it through
        // setUniqueKeyFKSaleAccountKey.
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
        // Each map goes from a parent key to its related rows. Single-valued relations start with
        // a null placeholder that the fetch fills, and list relations start with an empty list
        // that the fetch appends to. ArrayMap keys are unique, so a key repeated across rows is
        // fetched once.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntity = new ArrayMap<String, ArrayList<SaleProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        // Payment links and sales-return links both hold LinkWithPaymentEntity rows but are filled
        // by separate fetches, so each needs its own map. Sharing one map would put both kinds of
        // link into the same list.
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity_1 = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // A row with a NULL key adds no entry, so that relation is not fetched for it.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<SaleProductEntity> _tmpRelation = _collectionSaleProductEntity.get(_tmpKey_2);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<SaleProductEntity>();
              _collectionSaleProductEntity.put(_tmpKey_2, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<TaxEntity> _tmpRelation_1 = _collectionTaxEntity.get(_tmpKey_3);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_3, _tmpRelation_1);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<OtherChargeEntity> _tmpRelation_2 = _collectionOtherChargeEntity.get(_tmpKey_4);
            if (_tmpRelation_2 == null) {
              _tmpRelation_2 = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_4, _tmpRelation_2);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpRelation_3 = _collectionLedgerEntryEntity.get(_tmpKey_6);
            if (_tmpRelation_3 == null) {
              _tmpRelation_3 = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_6, _tmpRelation_3);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<LinkWithPaymentEntity> _tmpRelation_4 = _collectionLinkWithPaymentEntity.get(_tmpKey_7);
            if (_tmpRelation_4 == null) {
              _tmpRelation_4 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_7, _tmpRelation_4);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<LinkWithPaymentEntity> _tmpRelation_5 = _collectionLinkWithPaymentEntity_1.get(_tmpKey_8);
            if (_tmpRelation_5 == null) {
              _tmpRelation_5 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity_1.put(_tmpKey_8, _tmpRelation_5);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _collectionDiscountEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _collectionRoundOffEntity.put(_tmpKey_10, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<AttachmentEntity> _tmpRelation_6 = _collectionSaleAttachment.get(_tmpKey_11);
            if (_tmpRelation_6 == null) {
              _tmpRelation_6 = new ArrayList<AttachmentEntity>();
              _collectionSaleAttachment.put(_tmpKey_11, _tmpRelation_6);
            }
          }
        }
        // The read has two passes. The loop above only gathers keys, the relation fetches run
        // next, and then the cursor is read again to build the result, so it must still be
        // positionable after the first pass.
        _cursor.moveToPosition(-1);
        // These fetches fill the maps in place. They must run after the key pass and before the
        // build step, which only reads from the maps.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_collectionSaleProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithPaymentEntity_1);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionSaleAttachment);
        final SalesAllData _result;
        // Only the first matching row becomes a result, even if several sales share the key. When
        // there is no row the method returns null, and that path still commits below.
        if (_cursor.moveToFirst()) {
          final SalesEntity _tmpSalesEntity;
          // The sale entity is null only when every column of the row is NULL; a single non-NULL
          // column is enough to build it. The wrapper is created either way, so a caller can get a
          // SalesAllData whose sales entity is null.
          if ((_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId))) {
            _tmpSalesEntity = null;
          } else {
            _tmpSalesEntity = new SalesEntity();
            _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
            _tmpSalesEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
            _tmpSalesEntity.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
            _tmpSalesEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpSalesEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpSalesEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
            // Each date column goes through its own converter. createDate, deviceCreatedDate and
            // serverModifiedDate each use a different one, while poDate and dueDate share
            // DateConverterYMDWithNULL.
            _tmpSalesEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            final int _tmp;
            // invoiceGenerated is stored as an integer, and any nonzero value reads as true. For
            // example, 0 gives false, while 1 or 2 give true.
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmpSalesEntity.setInvoiceGenerated(_tmp != 0);
            _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
            // enable, pushFlag and the other flag columns stay plain ints; only invoiceGenerated
            // becomes a boolean.
            _tmpSalesEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpSalesEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpSalesEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpSalesEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSalesEntity.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
            _tmpSalesEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpSalesEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpSalesEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSalesEntity.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
            _tmpSalesEntity.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
            _tmpSalesEntity.setPoDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate)));
            _tmpSalesEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpSalesEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpSalesEntity.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
            _tmpSalesEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
            _tmpSalesEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpSalesEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpSalesEntity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
            _tmpSalesEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
          }
          // If the key is present but the fetch found no match, the placeholder stays null, so the
          // client comes out null in that case too.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          }  else  {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpSalesAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _tmpSalesAccountEntity = _collectionAccountsEntity.get(_tmpKey_13);
          }  else  {
            _tmpSalesAccountEntity = null;
          }
          ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpSaleProductEntitiesCollection = _collectionSaleProductEntity.get(_tmpKey_14);
          }
          // List relations are never null in the result. A NULL key and a key with no matches both
          // give an empty list.
          if (_tmpSaleProductEntitiesCollection == null) {
              _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_tmpKey_15);
          }
          if (_tmpTaxEntitiesCollection == null) {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_tmpKey_16);
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
              _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          // The ledger and its entries key on uniqueKeyFKLedger, not on the sale key.
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          }  else  {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
              _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
              _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkWithPaymentEntity_1.get(_tmpKey_20);
          }
          if (_tmpLinkWithSalesReturnEntitiesCollection == null) {
              _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          // Discount and round-off key on the sale's own unique key and hold one entity each, not
          // a list.
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_21);
          }  else  {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
          }  else  {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpSaleAttachmentCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpSaleAttachmentCollection = _collectionSaleAttachment.get(_tmpKey_23);
          }
          if (_tmpSaleAttachmentCollection == null) {
              _tmpSaleAttachmentCollection = new ArrayList<AttachmentEntity>();
          }
          _result = new SalesAllData();
          _result.setSalesEntity(_tmpSalesEntity);
          _result.setClientEntity(_tmpClientEntity);
          _result.setSalesAccountEntity(_tmpSalesAccountEntity);
          _result.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
          _result.setTaxEntities(_tmpTaxEntitiesCollection);
          _result.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _result.setLedgerEntity(_tmpLedgerEntity);
          _result.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _result.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
          _result.setDiscountEntity(_tmpDiscountEntity);
          _result.setRoundOffEntity(_tmpRoundOffEntity);
          // Attachments are assigned to the field directly; every other relation goes through a
          // setter.
          _result.saleAttachmentList = _tmpSaleAttachmentCollection;
        }  else  {
          _result = null;
        }
        // The transaction is marked successful even when no row was found. The method only reads,
        // so the commit changes nothing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This is reached on every path. If an exception skipped the success mark above, the
      // transaction ends as a rollback.
      __db.endTransaction();
    }
  }


  /*
   * Room implementation of {@link SalesDao}: runs the read queries that fetch sales rows,
   * ledger identifiers and invoice counts, mapping each cursor row onto the returned value.
   */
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


  /**
   * Loads the sales rows of one client with the given enable flag, limited to a
   * creation date range when both dates are given, newest first.
   */
  @Override
  public List<SalesEntity> getAllSalesListDataByFKClient(int enable, String uniqueKeyFKClient, String fromDate, String toDate) {
      // The CASE makes the date filter optional. If either bound is null or empty, every
      // createDate passes. Only when both bounds are present does the inclusive BETWEEN apply.
      // Since an empty string passes everything, callers can send "" to mean "no range". A null
      // client key never matches, because "= NULL" is never true in SQL, so that call returns an
      // empty list.
      final String _sql = "SELECT * FROM SalesEntity AS SE  WHERE SE.uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND SE.enable = ? ORDER BY SE.createDate DESC , SE.salesId DESC";
      // The 10 must equal the number of "?" placeholders in the SQL. Adding a condition means
      // raising this count and inserting a bind at the matching position.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
      // Binds must follow the order of the placeholders in the SQL: 1 client key, 2–3 fromDate,
      // 4–5 toDate, 6 fromDate, 7 toDate, 8 fromDate, 9 toDate, 10 enable. Swapping any pair
      // silently changes which date test uses which value.
      int _argIndex = 1;
      if (uniqueKeyFKClient == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, uniqueKeyFKClient);
      }
      _argIndex = 2;
      if (fromDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, fromDate);
      }
      _argIndex = 3;
      if (fromDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, fromDate);
      }
      _argIndex = 4;
      if (toDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, toDate);
      }
      _argIndex = 5;
      if (toDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, toDate);
      }
      // Positions 6 and 7 feed the second WHEN's IS NOT NULL checks. That branch is reached only
      // after the first WHEN has ruled out null and empty bounds.
      _argIndex = 6;
      if (fromDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, fromDate);
      }
      _argIndex = 7;
      if (toDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, toDate);
      }
      // Positions 8 and 9 are the lower and upper BETWEEN bounds. Both ends are inclusive. They
      // are bound as text, so they must use the same form as the stored createDate values to
      // compare correctly.
      _argIndex = 8;
      if (fromDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, fromDate);
      }
      _argIndex = 9;
      if (toDate == null) {
          _statement.bindNull(_argIndex);
      } else {
          _statement.bindString(_argIndex, toDate);
      }
      _argIndex = 10;
      // The enable filter is bound as an integer and must equal the stored value exactly.
      _statement.bindLong(_argIndex, enable);
      // This query runs synchronously on the calling thread.
      __db.assertNotSuspendingTransaction();
      // The cursor is not copied first and no cancellation signal is passed.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
          // Each column index is resolved once before the loop rather than per row. A column
          // missing from the result throws here instead of returning partially filled entities.
          final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
          final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
          final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
          // The column name differs from the setter's name. This column fills the SaleAccountKey
          // field.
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
          // The list is presized to the row count, so no regrowth happens while rows are added.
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
              final Date _tmpCreateDate;
              // Each date column goes through its own converter. The stored format differs per
              // column, so a column must keep the converter that matches how it is written.
              _tmpCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate));
              _item.setCreateDate(_tmpCreateDate);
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
              // A stored 0 becomes false and any other value becomes true. A NULL column reads
              // as 0 through getInt, so it also yields false.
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
              // Both poDate and dueDate share the converter variant whose name indicates it
              // accepts null.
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
          // The cursor is closed and the statement is returned to Room's pool even when mapping
          // throws. Otherwise a failed read would leak both.
          _cursor.close();
          _statement.release();
      }
  }


  /*
   * Runs sales queries against __db and maps each row, with its related records, into SalesAllData.
   */
  // Reads up to limit sales rows for one organization and returns each as a SalesAllData with its
  // client, sale account, products, taxes, other charges, ledger, ledger entries, payment links,
  // sales-return links, discount, round-off and attachments. The list has one entry per matching
  // row, in cursor order, and is empty when nothing matches.
  @Override
  public List<SalesAllData> getAllNewSaleDataByPushFlag(long organizationId, int limit) {
    // Only rows of this organization whose pushFlag is 0, 1 or 2 are returned; any other pushFlag
    // value is skipped. With no ORDER BY, which rows fill the limit is left to SQLite. A limit of
    // 0 returns an empty list, and in SQLite a negative limit means no upper bound.
    final String _sql = "SELECT * FROM SalesEntity WHERE organizationId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    // The statement comes from a shared pool with room for two arguments and is released in the
    // inner finally, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes are 1-based and follow the order of the ? marks: organizationId first, limit
    // second.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // This is a blocking read, and this call guards against running it from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The main query and all relation fetches run in one transaction, so the related rows are read
    // against the same database state as the sales rows.
    __db.beginTransaction();
    try {
      // Passing true lets the cursor be copied into memory when needed, since this method walks it
      // twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // SELECT * is read by column name, so each lookup throws if its column is missing from the
        // table; the column order in the table does not matter.
        final int _cursorIndexOfSalesId = CursorUtil.getColumnIndexOrThrow(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // The column is uniqueKeyTransactionFKAccountKey. It supplies the key for the sale account
        // relation and is separate from uniqueKeyFKAccount, which no relation here uses.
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
        // One map per relation, keyed by the string column the relation joins on. Single-valued
        // relations start with null values and list relations with empty lists; the second pass
        // reads back whatever the fetch step leaves in them.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionSalesAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntities = new ArrayMap<String, ArrayList<SaleProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithSalesReturnEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect every distinct key before any relation is loaded. Rows with a null
        // key add nothing, and a key repeated across rows collapses to one map entry, so each
        // relation is loaded once per key rather than once per row.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _collectionSalesAccountEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            // Create the list only when the key is absent, so rows that share a sales key share
            // one list instead of replacing it.
            if (_collectionSaleProductEntities.get(_tmpKey_2) == null) {
              _collectionSaleProductEntities.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
            }
          }
          // uniqueKeySales keys the product, tax, other-charge, payment-link, sales-return-link,
          // discount, round-off and attachment relations; each block repeats the null test for its
          // own map.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionTaxEntities.get(_tmpKey_3) == null) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionOtherChargeEntities.get(_tmpKey_4) == null) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          // The ledger and its entries are both keyed by uniqueKeyFKLedger, not by the sales key.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            if (_collectionLedgerEntryEntity.get(_tmpKey_6) == null) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionLinkWithPaymentEntities.get(_tmpKey_7) == null) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionLinkWithSalesReturnEntities.get(_tmpKey_8) == null) {
              _collectionLinkWithSalesReturnEntities.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          // Discount and round-off hold one value per sales key; the null placed here stays unless
          // the fetch step replaces it.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _collectionDiscountEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _collectionRoundOffEntity.put(_tmpKey_10, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionSaleAttachmentList.get(_tmpKey_11) == null) {
              _collectionSaleAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // Rewind to before the first row so the second pass's moveToNext starts at row 0 again.
        // Without this the assembly loop would see no rows and the method would return an empty
        // list.
        _cursor.moveToPosition(-1);
        // All relations are loaded here, between the two passes, so the assembly loop only does
        // map lookups. The first pass must have put every key into the maps before these calls.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionSalesAccountEntity);
        __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_collectionSaleProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntities);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntities);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithSalesReturnEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionSaleAttachmentList);
        // Sized to the row count; one SalesAllData is added per row, even when its SalesEntity is
        // null.
        final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesEntity _item;
          // The SalesEntity is left null only when every one of its columns is null in this row. A
          // single non-null column is enough to build the object, so callers must handle a null
          // sales entity inside a non-null SalesAllData.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId);
          if (_tmpIsNull) {
            _item = null;
          } else {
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            final Date _tmpCreateDate;
            // Date columns are stored as strings and turned into Date by a converter chosen per
            // column; swapping one converter for another changes how that column's text is read.
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _item.setCreateDate(_tmpCreateDate);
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Stored as an integer; any non-zero value reads as true, so 2 or -1 also count as
            // generated.
            _tmpInvoiceGenerated = _tmp_1 != 0;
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
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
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
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
            final Date _tmpPoDate;
            // poDate and dueDate share the WithNULL converter, unlike the other date columns.
            _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_4);
            _item.setPoDate(_tmpPoDate);
            final String _tmpTermAndCondition;
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            _item.setTermAndCondition(_tmpTermAndCondition);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _item.setUserCustomFields(_tmpUserCustomFields);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
            final Date _tmpDueDate;
            _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_5);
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
          }
          // Single-valued relations come back null when the row has no key or the map still holds
          // null for it.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpSalesAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _tmpSalesAccountEntity = _collectionSalesAccountEntity.get(_tmpKey_13);
          } else {
            _tmpSalesAccountEntity = null;
          }
          ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpSaleProductEntitiesCollection = _collectionSaleProductEntities.get(_tmpKey_14);
          } else {
            _tmpSaleProductEntitiesCollection = null;
          }
          // List relations are never null in the result: a null key or missing entry gives a fresh
          // empty list. Rows with the same key get the same list instance, so changing one row's
          // list changes the others.
          if (_tmpSaleProductEntitiesCollection == null) {
            _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = null;
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = null;
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = null;
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = null;
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkWithSalesReturnEntities.get(_tmpKey_20);
          } else {
            _tmpLinkWithSalesReturnEntitiesCollection = null;
          }
          if (_tmpLinkWithSalesReturnEntitiesCollection == null) {
            _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_21);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_tmpKey_23);
          } else {
            _tmpSaleAttachmentListCollection = null;
          }
          if (_tmpSaleAttachmentListCollection == null) {
            _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // Built for every row, so the result keeps the cursor's row count and order.
          final SalesAllData _item_1 = new SalesAllData();
          _item_1.setSalesEntity(_item);
          _item_1.setClientEntity(_tmpClientEntity);
          _item_1.setSalesAccountEntity(_tmpSalesAccountEntity);
          _item_1.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
          _item_1.setTaxEntities(_tmpTaxEntitiesCollection);
          _item_1.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item_1.setLedgerEntity(_tmpLedgerEntity);
          _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item_1.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item_1.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
          _item_1.setDiscountEntity(_tmpDiscountEntity);
          _item_1.setRoundOffEntity(_tmpRoundOffEntity);
          // Attachments are assigned to the field directly rather than through a setter.
          _item_1.saleAttachmentList = _tmpSaleAttachmentListCollection;
          _result.add(_item_1);
        }
        // Marked successful only after every row is built; an exception before this point leaves
        // the transaction unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement returned to the pool on every path, before the
        // transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Commits if marked successful above, otherwise rolls back.
      __db.endTransaction();
    }
  }


  /*
   * Room implementation of SalesDao. Every query runs against __db, and each statement acquired here
   * is released in a finally block.
   */
  /**
   * Returns one SalesAllData per SalesEntity row whose uniqueKeySales is in uniqueKeys, with every
   * relation attached. Duplicate keys do not duplicate rows, because IN matches each row at most
   * once. A null key is bound as NULL, which never equals anything in SQL, so it matches no row.
   */
  @Override
  public List<SalesAllData> getAllSaleDataByUniqueKey(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The key list is spliced into the SQL as placeholders. For example, three keys give "SELECT *
    // FROM SalesEntity WHERE uniqueKeySales IN(?,?,?)".
    _stringBuilder.append(" FROM SalesEntity WHERE uniqueKeySales IN(");
    final int _inputSize = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders appended above, one per key.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The main query and all the relationship fetches below run in one transaction, so every
    // related table is read from the same state as the sales rows.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
        // These maps are keyed by the join value. The first pass only collects keys: to-one
        // relations get a null placeholder and to-many relations get an empty list. The
        // __fetchRelationship calls then fill them. Sales rows sharing a key share one entry, so
        // each related record is fetched once per key.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntity = new ArrayMap<String, ArrayList<SaleProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        // This is a second map over the same sale key, filled by a different fetch method. It
        // feeds linkWithSalesReturnEntities, while the first map feeds linkWithPaymentEntities.
        // Merging the two maps would mix both lists.
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity_1 = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachmentEntity = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        while (_cursor.moveToNext()) {
          // Rows with a null foreign key add no map entry, and they get a null relation or an
          // empty list in the second pass.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          // The account relation is keyed by the uniqueKeyTransactionFKAccountKey column, not by
          // uniqueKeyFKAccount.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<SaleProductEntity> _tmpList = _collectionSaleProductEntity.get(_tmpKey_2);
            if (_tmpList == null) {
              _tmpList = new ArrayList<SaleProductEntity>();
              _collectionSaleProductEntity.put(_tmpKey_2, _tmpList);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<TaxEntity> _tmpList_1 = _collectionTaxEntity.get(_tmpKey_3);
            if (_tmpList_1 == null) {
              _tmpList_1 = new ArrayList<TaxEntity>();
              _collectionTaxEntity.put(_tmpKey_3, _tmpList_1);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<OtherChargeEntity> _tmpList_2 = _collectionOtherChargeEntity.get(_tmpKey_4);
            if (_tmpList_2 == null) {
              _tmpList_2 = new ArrayList<OtherChargeEntity>();
              _collectionOtherChargeEntity.put(_tmpKey_4, _tmpList_2);
            }
          }
          // The ledger and its entries are keyed by uniqueKeyFKLedger, not by the sale key. Sales
          // that share a ledger key therefore share the same ledger entry and the same entry list.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            ArrayList<LedgerEntryEntity> _tmpList_3 = _collectionLedgerEntryEntity.get(_tmpKey_6);
            if (_tmpList_3 == null) {
              _tmpList_3 = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntryEntity.put(_tmpKey_6, _tmpList_3);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<LinkWithPaymentEntity> _tmpList_4 = _collectionLinkWithPaymentEntity.get(_tmpKey_7);
            if (_tmpList_4 == null) {
              _tmpList_4 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity.put(_tmpKey_7, _tmpList_4);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<LinkWithPaymentEntity> _tmpList_5 = _collectionLinkWithPaymentEntity_1.get(_tmpKey_8);
            if (_tmpList_5 == null) {
              _tmpList_5 = new ArrayList<LinkWithPaymentEntity>();
              _collectionLinkWithPaymentEntity_1.put(_tmpKey_8, _tmpList_5);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _collectionDiscountEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _collectionRoundOffEntity.put(_tmpKey_10, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            ArrayList<AttachmentEntity> _tmpList_6 = _collectionAttachmentEntity.get(_tmpKey_11);
            if (_tmpList_6 == null) {
              _tmpList_6 = new ArrayList<AttachmentEntity>();
              _collectionAttachmentEntity.put(_tmpKey_11, _tmpList_6);
            }
          }
        }
        // Rewinds to before the first row so the second pass starts at row 0. Without this the
        // second loop would see no rows and return an empty list.
        _cursor.moveToPosition(-1);
        // All fetches must run after every key is collected and before the second pass reads the
        // maps.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionAccountsEntity);
        __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_collectionSaleProductEntity);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntity);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntity);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithPaymentEntity_1);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionAttachmentEntity);
        final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesAllData _item_1;
          final SalesEntity _tmpSalesEntity;
          // A SalesEntity is built unless every column is null. When any column is non-null, a
          // null numeric column is read as 0 through getLong, getInt or getDouble, and a null text
          // column is read as null.
          if (!(_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId))) {
            _tmpSalesEntity = new SalesEntity();
            _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
            _tmpSalesEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
            _tmpSalesEntity.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
            _tmpSalesEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpSalesEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            _tmpSalesEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
            // Each date column uses its own converter (YMD, YMDHSMS, Sync or YMDWithNULL). The
            // converter for a column decides how its stored text is parsed, so swapping converters
            // between columns changes the result.
            _tmpSalesEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            final boolean _tmpInvoiceGenerated;
            final int _tmp;
            // The flag is stored as an integer, and any non-zero value means true. For example, 1
            // and 2 both give true, and only 0 gives false.
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmpInvoiceGenerated = _tmp != 0;
            _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
            _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
            _tmpSalesEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpSalesEntity.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
            _tmpSalesEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpSalesEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpSalesEntity.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
            _tmpSalesEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpSalesEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpSalesEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpSalesEntity.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
            _tmpSalesEntity.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
            _tmpSalesEntity.setPoDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate)));
            _tmpSalesEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpSalesEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpSalesEntity.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
            _tmpSalesEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
            _tmpSalesEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpSalesEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpSalesEntity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
            _tmpSalesEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
          }  else  {
            _tmpSalesEntity = null;
          }
          // A to-one relation is null when the key column is null or when the fetch left the
          // placeholder empty.
          final ClientEntity _tmpClientEntityRelation = !_cursor.isNull(_cursorIndexOfUniqueKeyFKClient) ? _collectionClientEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKClient)) : null;
          final AccountsEntity _tmpSalesAccountEntityRelation = !_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) ? _collectionAccountsEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey)) : null;
          // To-many collections are never null: a null sale key or a missing entry falls back to a
          // new empty list.
          ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpSaleProductEntitiesCollection = _collectionSaleProductEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpSaleProductEntitiesCollection == null) {
            _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntityRelation = !_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? _collectionLedgerEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger)) : null;
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkWithPaymentEntity_1.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpLinkWithSalesReturnEntitiesCollection == null) {
            _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          // Discount and round-off are one-to-one with the sale and keyed by uniqueKeySales.
          final DiscountEntity _tmpDiscountEntityRelation = !_cursor.isNull(_cursorIndexOfUniqueKeySales) ? _collectionDiscountEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales)) : null;
          final RoundOffEntity _tmpRoundOffEntityRelation = !_cursor.isNull(_cursorIndexOfUniqueKeySales) ? _collectionRoundOffEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales)) : null;
          ArrayList<AttachmentEntity> _tmpAttachmentEntitiesCollection = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpAttachmentEntitiesCollection = _collectionAttachmentEntity.get(_cursor.getString(_cursorIndexOfUniqueKeySales));
          }
          if (_tmpAttachmentEntitiesCollection == null) {
            _tmpAttachmentEntitiesCollection = new ArrayList<AttachmentEntity>();
          }
          _item_1 = new SalesAllData();
          _item_1.setSalesEntity(_tmpSalesEntity);
          _item_1.setClientEntity(_tmpClientEntityRelation);
          _item_1.setSalesAccountEntity(_tmpSalesAccountEntityRelation);
          _item_1.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
          _item_1.setTaxEntities(_tmpTaxEntitiesCollection);
          _item_1.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item_1.setLedgerEntity(_tmpLedgerEntityRelation);
          _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item_1.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item_1.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
          _item_1.setDiscountEntity(_tmpDiscountEntityRelation);
          _item_1.setRoundOffEntity(_tmpRoundOffEntityRelation);
          // Attachments are assigned through the field directly, unlike the other relations, which
          // use setters.
          _item_1.saleAttachmentList = _tmpAttachmentEntitiesCollection;
          _result.add(_item_1);
        }
        // The transaction is marked successful only after every row is built. An exception skips
        // this line, and endTransaction then ends the transaction without committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released even on failure. After release the
        // statement goes back to Room's pool and must not be used again.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction ends in the outer finally, after the cursor is closed, whether the inner
      // block returned or threw.
      __db.endTransaction();
    }
  }


  /**
   * Returns the serverModifiedDate text of the newest row for the organization, or null when it
   * has no rows. The value is returned as stored, without a date converter.
   */
  @Override
  public String getLastModifiedDateFromDb(final long organizationId) {
    // The ordering compares the stored text, so "newest" holds only when that text sorts in time
    // order. SQLite places NULLs last in DESC order, so a null comes back only when every matching
    // row's value is null.
    final String _sql = "SELECT serverModifiedDate FROM SalesEntity WHERE organizationId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    // This is a single read and runs without an explicit transaction, unlike the relation query
    // above.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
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
   * Room implementation of SalesDao. Every method runs synchronously on the calling thread against
   * __db.
   */
  @Override
  public List<SalesClientEntity> getSaleListToReturnByUniqueKeyClientAccount(
      String uniqueKeyOfClient) {
    // Two branches feed SE. An invoiced sale (invoiceGenerated = 1) appears only if at least one
    // of its line items still has remainingQty above zero in SalesReturnMappingView, because the
    // WHERE on SRM drops sales with no such line. An uninvoiced sale appears only while its amount
    // exceeds the sum of its return amounts, where a NULL return amount counts as 0. GROUP BY
    // keeps one row per sale in each branch. The bound key is compared with uniqueKeyFKAccount,
    // not with the client column. isSalesReturn is the constant 0.
    final String _sql = "SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn FROM (SELECT ISE.* FROM SalesEntity AS ISE LEFT JOIN SaleProductEntity SPE ON ISE.uniqueKeySales = SPE.uniqueKeyFKSale  LEFT JOIN SalesReturnMappingView AS SRM ON SRM.uniqueSaleLineItemId = SPE.uniqueKeySaleProduct WHERE SRM.remainingQty > 0 AND ISE.invoiceGenerated =1 GROUP BY ISE.uniqueKeySales UNION ALL SELECT ISE.* FROM SalesEntity AS ISE  LEFT JOIN SalesReturnEntity SRE ON ISE.uniqueKeySales = SRE.uniqueFKSaleEntity  WHERE  ISE.invoiceGenerated = 0 GROUP BY ISE.uniqueKeySales HAVING ISE.amount - SUM(CASE WHEN SRE.amount NOT NULL THEN SRE.amount ELSE 0 END) > 0) AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = SE.uniqueKeySales AND IBV.type = 1 WHERE uniqueKeyFKAccount =? ORDER BY SE.createDate DESC , SE.deviceCreatedDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds SQL NULL. Since "= NULL" is never true, the result is then empty.
    if (uniqueKeyOfClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfClient);
    }
    // Room throws here if this is called inside a suspending transaction. The query blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name or alias. Renaming one in the SQL makes
      // getColumnIndexOrThrow throw when the query runs.
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
      final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
      final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
      final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
      final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
      final int _cursorIndexOfIsSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
      final List<SalesClientEntity> _result = new ArrayList<SalesClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SalesClientEntity _item;
        _item = new SalesClientEntity();
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final double _tmpBalance;
        // balance is round(amount - paidAmount, 2). With no type 1 InvoiceBalanceView row it is
        // NULL and reads as 0.0.
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final boolean _tmpInvoiceGenerated;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // Any nonzero stored integer maps to true.
        _tmpInvoiceGenerated = _tmp_3 != 0;
        _item.setInvoiceGenerated(_tmpInvoiceGenerated);
        final long _tmpOrganizationId;
        _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
        _item.setOrganizationId(_tmpOrganizationId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpSalesFormatNumber;
        _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        _item.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeySales;
        _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        _item.setUniqueKeySales(_tmpUniqueKeySales);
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
        final String _tmpPoNumber;
        _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        _item.setPoNumber(_tmpPoNumber);
        final Date _tmpPoDate;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPoDate);
        _tmpPoDate = DateConverterYMD.toDate(_tmp_5);
        _item.setPoDate(_tmpPoDate);
        final int _tmpClientType;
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
        final boolean _tmpIsSalesReturn;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsSalesReturn);
        _tmpIsSalesReturn = _tmp_6 != 0;
        // This is always false here, since the query selects the constant 0.
        _item.setSalesReturn(_tmpIsSalesReturn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even when mapping throws. Neither
      // may be used after this point.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<InvoiceLinkModel> getUnPaidInvoices(String uniqueKeyOfClient) {
    // The inner select keeps only type 1 balances where amount is above paidAmount. DE.bal > 0
    // then drops every sale without such a row, so only this client's sales that still owe money
    // are returned. availableBalance is not rounded. nameOfAccount is NULL when no account matches
    // the transaction account key.
    final String _sql = "SELECT MSE.uniqueKeyFKClient, MSE.organizationId AS orgId, MSE.uniqueKeySales AS uniqueKeyInvoice,  MSE.uniqueKeyFKLedger, MSE.uniqueKeyFKAccount, MSE.amount, MSE.createDate AS dateOfInvoice, MSE.deviceCreatedDate, MSE.salesFormatNumber AS invoiceNo, DE.bal AS availableBalance, AE.nameOfAccount FROM SalesEntity AS MSE LEFT JOIN (SELECT uniqueInvoiceKey, IBV.amount - IBV.paidAmount AS bal FROM InvoiceBalanceView AS IBV WHERE IBV.amount > IBV.paidAmount AND type = 1) AS DE ON MSE.uniqueKeySales = DE.uniqueInvoiceKey LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MSE.uniqueKeyTransactionFKAccountKey WHERE MSE.uniqueKeyFKClient = ? AND DE.bal > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyOfClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyOfClient);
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
      final List<InvoiceLinkModel> _result = new ArrayList<InvoiceLinkModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InvoiceLinkModel _item;
        _item = new InvoiceLinkModel();
        final String _tmpUniqueKeyFKClient;
        _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyInvoice;
        _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpDateOfInvoice;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfInvoice);
        _tmpDateOfInvoice = DateConverterYMD.toDate(_tmp);
        _item.setDateOfInvoice(_tmpDateOfInvoice);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        // This column goes through DateConverterYMDHSMS while dateOfInvoice uses DateConverterYMD,
        // so the text stored in each column must be in the format its own converter parses.
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final String _tmpInvoiceNo;
        _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        _item.setInvoiceNo(_tmpInvoiceNo);
        final double _tmpAvailableBalance;
        _tmpAvailableBalance = _cursor.getDouble(_cursorIndexOfAvailableBalance);
        _item.setAvailableBalance(_tmpAvailableBalance);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<String> getFilteredSalesIds(List<String> salesKeys) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This returns the subset of the given keys that exist as sales. A key passed several times
    // still comes back once, and null entries never match.
    _stringBuilder.append("SELECT uniqueKeySales FROM SalesEntity WHERE uniqueKeySales IN (");
    // A null list throws NullPointerException here, before any query runs.
    final int _inputSize = salesKeys.size();
    // There is one placeholder per key, so a very long list can exceed SQLite's host-parameter
    // limit. An empty list produces IN () and matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : salesKeys) {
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


  @Override
  public List<String> getUnpaidSaleOfClientList() {
    // Each client that has at least one sale with a positive type 1 balance is returned once. The
    // AccountsEntity join adds no filter, and any duplicate rows collapse in GROUP BY.
    final String _sql = "SELECT MSE.uniqueKeyFKClient FROM SalesEntity AS MSE LEFT JOIN (SELECT uniqueInvoiceKey,  amount - paidAmount AS bal FROM  InvoiceBalanceView AS IBV WHERE IBV.type = 1) AS DE ON MSE.uniqueKeySales = DE.uniqueInvoiceKey LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = MSE.uniqueKeyTransactionFKAccountKey WHERE DE.bal > 0 GROUP BY MSE.uniqueKeyFKClient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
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
  public double getSaleBalanceByUniqueKey(String uniqueKey) {
    // The balance is rounded to two places. For example, amount 250.0 and paidAmount 99.999 give
    // 150.0. If there is no type 1 InvoiceBalanceView row, paidAmount is NULL, the whole
    // expression is NULL, and getDouble reads it as 0.0.
    final String _sql = "SELECT round(SE.amount - IBV.paidAmount, 2) AS balance FROM SalesEntity AS SE LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE SE.uniqueKeySales =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // If several sales share the key, only the first row is read.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        // A key that matches no sale also yields 0.0, so the caller cannot tell a missing sale
        // from a zero balance.
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<PaymentDetailModel> getPaymentMappedDetails(String invoiceKey) {
    // Both placeholders take invoiceKey. The first matches it as uniqueKeyLinkWithAccountEntity
    // for payment links, skipping transactionLinkType 26 and also any NULL link type, since NULL
    // != 26 is not true. The second matches it as uniqueKeyFKPaymentEntity and pulls the sales
    // return named by the link's other key, flagged isAdjusted = 1. If the joined payment or
    // return row is absent, paymentDate and invNo come back NULL.
    final String _sql = "SELECT LE.amount, PE.dateOfPayment AS paymentDate, PE.paymentNo AS invNo, 0 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = LE.uniqueKeyFKPaymentEntity WHERE uniqueKeyLinkWithAccountEntity = ? AND transactionLinkType != 26 UNION ALL SELECT LE.amount, SRE.createDate AS paymentDate, SRE.salesReturnFormatNumber AS invNo, 1 isAdjusted FROM LinkWithPaymentEntity AS LE LEFT JOIN SalesReturnEntity AS SRE ON SRE.uniqueKeySalesReturn = LE.uniqueKeyLinkWithAccountEntity WHERE uniqueKeyFKPaymentEntity = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (invoiceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoiceKey);
    }
    // The same key is bound a second time because SQLite numbers each ? separately. The first
    // binding goes to the payment branch and the second to the sales-return branch.
    _argIndex = 2;
    if (invoiceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoiceKey);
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


  @Override
  public int deleteSale(List<String> salesIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SalesEntity WHERE uniqueKeySales IN(");
    final int _inputSize = salesIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : salesIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The keys are bound before the transaction begins. The delete runs inside it and commits only
    // when setTransactionSuccessful is reached, so an exception rolls it back. The result is the
    // number of rows removed, and unknown, null or repeated keys add nothing to it.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }


  /*
   * Implementation of {@link SalesDao}. The relationship helpers load related client,
   * sale product and tax rows in batches of up to 999 keys and attach them to the maps
   * passed in.
   */
  // Fills each key of the map with the ClientEntity whose uniqueKeyClient equals that key. Keys
  // with no matching row keep the value they came in with, and an empty map returns at once
  // without touching the database.
  private void __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(
      @NonNull final ArrayMap<String, ClientEntity> _map) {
    // This is a live view of the map's keys. It is read again after batching only on the path that
    // doesn't batch, so the size it reports matches the number of placeholders built below.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Only more than MAX_BIND_PARAMETER_CNT keys are split; exactly that many still go out as one
    // query. For example, 2,500 keys with a limit of 999 run as batches of 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind parameter limit
      ArrayMap<String, ClientEntity> _tmpInnerMap = new ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map is seeded with null values because each client is a single entity, not a
        // shared list. The recursive call writes the results into the inner map, not into this
        // one.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
          // Results must be copied back here, or every client fetched for this batch is lost.
          // Every key is already present in _map, so putAll only replaces values, and the indices
          // used by keyAt stay valid for the rest of the loop.
          _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ClientEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This picks up the final partial batch. Without it, the last size % MAX_BIND_PARAMETER_CNT
      // keys would never be queried.
      if (_tmpIndex > 0) {
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_tmpInnerMap);
        _map.putAll((Map<String, ClientEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only bound arguments, so there is one placeholder per key and nothing else.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL. An IN test never matches NULL, so that key gets no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is not copied and no cancellation signal is passed. It is closed in the finally
    // block, including on the early return below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Index of the key column used to match rows to the map
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      // Without the key column no row can be matched to the map, so the map is left as it was.
      if (_cursorIndexOfUniqueKeyClient == -1) {
        return;
      }
      // Each other column is looked up by name and set only when present (index not -1), so a
      // missing column leaves that entity field at its default.
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndex(_cursor, "clientId");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndex(_cursor, "orgName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndex(_cursor, "address");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndex(_cursor, "contactPersonName");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfBusinessDetail = CursorUtil.getColumnIndex(_cursor, "businessDetail");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndex(_cursor, "shippingAddress");
      // The key column is looked up again so the entity's own uniqueKeyClient field is filled like
      // any other column.
      final int _cursorIndexOfUniqueKeyClient_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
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
        // Rows with a NULL key cannot belong to any map entry.
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        // If several rows share one uniqueKeyClient, each overwrites the last, so the row read
        // last wins.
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
          if (_cursorIndexOfUniqueKeyClient_1 != -1) {
            final String _tmpUniqueKeyClient;
            _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient_1);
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfModifiedDate);
            // The date columns are stored as text and converted by different converters. The
            // date-only columns here use DateConverterYMD, while deviceCreatedDate uses
            // DateConverterYMDHSMS.
            _tmpModifiedDate = DateConverterYMD.toDate(_tmp);
            _item_1.setModifiedDate(_tmpModifiedDate);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfClientType != -1) {
            final int _tmpClientType;
            _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
            _item_1.setClientType(_tmpClientType);
          }
          if (_cursorIndexOfOpeningBalanceDate != -1) {
            final Date _tmpOpeningBalanceDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfOpeningBalanceDate);
            _tmpOpeningBalanceDate = DateConverterYMD.toDate(_tmp_2);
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
    } finally {
      _cursor.close();
    }
  }


  // Appends to each key's list every SaleProductEntity whose uniqueKeyFKSale equals that key. The
  // lists must already be in the map; keys without a list get nothing, and lists with no matching
  // rows are left unchanged.
  private void __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(
      @NonNull final ArrayMap<String, ArrayList<SaleProductEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Unlike the client helper, the batches reuse the caller's list objects, so rows added by the
    // recursive calls land in this map's lists directly and nothing is copied back.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind parameter limit; the lists are shared
      ArrayMap<String, ArrayList<SaleProductEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<SaleProductEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The value is passed along so the recursive call can add to the same list instance.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<SaleProductEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This runs the last partial batch, if any. For example, with 1,000 keys and a limit of 999
      // it runs once more with a single key.
      if (_tmpIndex > 0) {
        __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `saleProductEntityId`,`saleId`,`productId`,`uniqueKeyFKProduct`,`uniqueKeyFKSale`,`uniqueKeySaleProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId` FROM `SaleProductEntity` WHERE `uniqueKeyFKSale` IN (");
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
    // The cursor is closed in finally, which also covers the early return when the key column is
    // absent.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Index of the key column used to match rows to the map
      final int _cursorIndexOfUniqueKeyFKSale = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKSale");
      // Without the key column no row can be matched to a list, so all lists stay as they were.
      if (_cursorIndexOfUniqueKeyFKSale == -1) {
        return;
      }
      final int _cursorIndexOfSaleProductEntityId = CursorUtil.getColumnIndex(_cursor, "saleProductEntityId");
      final int _cursorIndexOfSaleId = CursorUtil.getColumnIndex(_cursor, "saleId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSale_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKSale");
      final int _cursorIndexOfUniqueKeySaleProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeySaleProduct");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndex(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndex(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndex(_cursor, "productCode");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndex(_cursor, "taxRate");
      // The column is named discount but is stored on the entity as the discount percentage;
      // discountAmount is a separate column.
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndex(_cursor, "discount");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndex(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndex(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndex(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndex(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      while (_cursor.moveToNext()) {
        // Rows with a NULL sale key are skipped, since no list can be keyed by NULL here.
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSale)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSale);
        final ArrayList<SaleProductEntity> _tmpRelation = _map.get(_tmpKey);
        // Only keys already in the map receive rows. Rows are appended in cursor order, and rows
        // already in a list are kept rather than cleared.
        if (_tmpRelation != null) {
          final SaleProductEntity _item_1;
          _item_1 = new SaleProductEntity();
          if (_cursorIndexOfSaleProductEntityId != -1) {
            final long _tmpSaleProductEntityId;
            _tmpSaleProductEntityId = _cursor.getLong(_cursorIndexOfSaleProductEntityId);
            _item_1.setSaleProductEntityId(_tmpSaleProductEntityId);
          }
          if (_cursorIndexOfSaleId != -1) {
            final long _tmpSaleId;
            _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
            _item_1.setSaleId(_tmpSaleId);
          }
          if (_cursorIndexOfProductId != -1) {
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            _item_1.setProductId(_tmpProductId);
          }
          if (_cursorIndexOfUniqueKeyFKProduct != -1) {
            final String _tmpUniqueKeyFKProduct;
            _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
            _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
          }
          if (_cursorIndexOfUniqueKeyFKSale_1 != -1) {
            final String _tmpUniqueKeyFKSale;
            _tmpUniqueKeyFKSale = _cursor.getString(_cursorIndexOfUniqueKeyFKSale_1);
            _item_1.setUniqueKeyFKSale(_tmpUniqueKeyFKSale);
          }
          if (_cursorIndexOfUniqueKeySaleProduct != -1) {
            final String _tmpUniqueKeySaleProduct;
            _tmpUniqueKeySaleProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleProduct);
            _item_1.setUniqueKeySaleProduct(_tmpUniqueKeySaleProduct);
          }
          if (_cursorIndexOfProductName != -1) {
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item_1.setProductName(_tmpProductName);
          }
          if (_cursorIndexOfQty != -1) {
            final double _tmpQty;
            _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
            _item_1.setQty(_tmpQty);
          }
          if (_cursorIndexOfRate != -1) {
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item_1.setRate(_tmpRate);
          }
          if (_cursorIndexOfUnit != -1) {
            final String _tmpUnit;
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            _item_1.setUnit(_tmpUnit);
          }
          if (_cursorIndexOfDescription != -1) {
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item_1.setDescription(_tmpDescription);
          }
          if (_cursorIndexOfProductCode != -1) {
            final String _tmpProductCode;
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
            _item_1.setProductCode(_tmpProductCode);
          }
          if (_cursorIndexOfTaxRate != -1) {
            final double _tmpTaxRate;
            _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
            _item_1.setTaxRate(_tmpTaxRate);
          }
          if (_cursorIndexOfDiscountPercentage != -1) {
            final double _tmpDiscountPercentage;
            _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
            _item_1.setDiscountPercentage(_tmpDiscountPercentage);
          }
          if (_cursorIndexOfDiscountAmount != -1) {
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            _item_1.setDiscountAmount(_tmpDiscountAmount);
          }
          if (_cursorIndexOfDiscountFlag != -1) {
            final int _tmpDiscountFlag;
            _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
            _item_1.setDiscountFlag(_tmpDiscountFlag);
          }
          if (_cursorIndexOfAppliedTax != -1) {
            final String _tmpAppliedTax;
            _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
            _item_1.setAppliedTax(_tmpAppliedTax);
          }
          if (_cursorIndexOfTotal != -1) {
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            _item_1.setTotal(_tmpTotal);
          }
          if (_cursorIndexOfBaseRate != -1) {
            final double _tmpBaseRate;
            _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
            _item_1.setBaseRate(_tmpBaseRate);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Appends to each key's list every TaxEntity whose uniqueKeyOtherTable equals that key. The
  // lists are supplied by the caller, and keys without a list are skipped.
  private void __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(
      @NonNull final ArrayMap<String, ArrayList<TaxEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // The batches share the caller's lists, so the recursive calls fill them in place with no copy
    // back.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Split the keys into batches that fit the bind parameter limit; the lists are shared
      ArrayMap<String, ArrayList<TaxEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TaxEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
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
    // One bound argument per key and no others.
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
    // The cursor is closed in finally on every path, including the early return below.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Index of the key column used to match rows to the map
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // With no uniqueKeyOtherTable column, rows cannot be matched to lists, so nothing is added.
      if (_cursorIndexOfUniqueKeyOtherTable == -1) {
        return;
      }
      final int _cursorIndexOfLocalTaxId = CursorUtil.getColumnIndex(_cursor, "localTaxId");
      final int _cursorIndexOfUniqueKeyTax = CursorUtil.getColumnIndex(_cursor, "uniqueKeyTax");
      final int _cursorIndexOfUniqueKeyOtherTable_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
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
        // NULL keys are skipped because they cannot match a map entry.
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherTable)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
        final ArrayList<TaxEntity> _tmpRelation = _map.get(_tmpKey);
        // A row for a key not in this map, or in this batch, is ignored.
        if (_tmpRelation != null) {
          final TaxEntity _item_1;
          _item_1 = new TaxEntity();
          if (_cursorIndexOfLocalTaxId != -1) {
            final long _tmpLocalTaxId;
            _tmpLocalTaxId = _cursor.getLong(_cursorIndexOfLocalTaxId);
            _item_1.setLocalTaxId(_tmpLocalTaxId);
          }
          if (_cursorIndexOfUniqueKeyTax != -1) {
            final String _tmpUniqueKeyTax;
            _tmpUniqueKeyTax = _cursor.getString(_cursorIndexOfUniqueKeyTax);
            _item_1.setUniqueKeyTax(_tmpUniqueKeyTax);
          }
          if (_cursorIndexOfUniqueKeyOtherTable_1 != -1) {
            final String _tmpUniqueKeyOtherTable;
            _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable_1);
            _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
          }
          if (_cursorIndexOfUniqueKeyLedger != -1) {
            final String _tmpUniqueKeyLedger;
            _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
            _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
          }
          if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
            final String _tmpUniqueKeyLedgerEntry;
            _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
          }
          if (_cursorIndexOfUniqueKeyTaxAccountEntry != -1) {
            final String _tmpUniqueKeyTaxAccountEntry;
            _tmpUniqueKeyTaxAccountEntry = _cursor.getString(_cursorIndexOfUniqueKeyTaxAccountEntry);
            _item_1.setUniqueKeyTaxAccountEntry(_tmpUniqueKeyTaxAccountEntry);
          }
          if (_cursorIndexOfPercentage != -1) {
            final double _tmpPercentage;
            _tmpPercentage = _cursor.getDouble(_cursorIndexOfPercentage);
            _item_1.setPercentage(_tmpPercentage);
          }
          if (_cursorIndexOfCalculateTax != -1) {
            final double _tmpCalculateTax;
            _tmpCalculateTax = _cursor.getDouble(_cursorIndexOfCalculateTax);
            _item_1.setCalculateTax(_tmpCalculateTax);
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
          if (_cursorIndexOfTaxInclExcl != -1) {
            final int _tmpTaxInclExcl;
            _tmpTaxInclExcl = _cursor.getInt(_cursorIndexOfTaxInclExcl);
            _item_1.setTaxInclExcl(_tmpTaxInclExcl);
          }
          // The two date columns use different converters: deviceCreatedDate goes through
          // DateConverterYMDHSMS and serverCreatedDate through DateConverterSync.
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfServerCreatedDate != -1) {
            final Date _tmpServerCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
            _tmpServerCreatedDate = DateConverterSync.toDate(_tmp_1);
            _item_1.setServerCreatedDate(_tmpServerCreatedDate);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Fills a map keyed by uniqueKeyOtherTable with the single DiscountEntity whose
   * uniqueKeyOtherTable matches, modifying the caller's map in place. An empty map returns without
   * touching the database.
   */
  private void __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(
      final ArrayMap<String, DiscountEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters to 999 per statement, so large key sets are fetched in batches
    if (_map.size() > 999) {
      ArrayMap<String, DiscountEntity> _tmpInnerMap = new ArrayMap<String, DiscountEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Keys are walked by index and split into full batches of 999 plus a remainder. For example,
      // 2500 keys give calls of 999, 999 and 502 keys.
      while (_mapIndex < _limit) {
        // Values start as null because the recursive call only reads keys and then stores whatever
        // it finds. Each inner map holds at most 999 keys, so the recursion is never more than one
        // level deep.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
          // The recursive call only fills the temporary map, so this putAll is what copies each
          // batch's entities back into the caller's map. Without it, every result of the batched
          // path is lost. A key with no matching row is written back as null, even if the caller
          // had put another value there.
          _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, DiscountEntity>(999);
          _tmpIndex = 0;
        }
      }
      // This flushes the last partial batch. When the key count is an exact multiple of 999, the
      // counter is already 0 and no empty query is run.
      if (_tmpIndex > 0) {
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_tmpInnerMap);
        _map.putAll((Map<String, DiscountEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    // One "?" is written per key, so the number of placeholders always equals the number of bound
    // arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement has no parameters other than the key list, so the argument count is exactly
    // the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions are 1-based, so binding starts at 1.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL. In SQL, `IN (NULL)` never matches, so a null key never
      // receives a row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The false argument means the cursor is not copied into memory first, and null means no
    // cancellation signal is passed. The cursor must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // If the result has no key column, no row can be matched to a key. The method returns with
      // the map unchanged, and the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalDiscountId = CursorUtil.getColumnIndex(_cursor, "local_discount_Id");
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
        // Rows with a NULL key cannot belong to any map entry, so they are skipped before
        // getString is called.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final DiscountEntity _item_1;
          _item_1 = new DiscountEntity();
          // Each column is optional. When a column is absent from the result its setter is
          // skipped, and the field keeps whatever value the DiscountEntity constructor gave it.
          if (_cursorIndexOfLocalDiscountId != -1) {
            _item_1.setLocal_discount_Id(_cursor.getLong(_cursorIndexOfLocalDiscountId));
          }
          if (_cursorIndexOfUniqueKeyDiscount != -1) {
            _item_1.setUniqueKeyDiscount(_cursor.getString(_cursorIndexOfUniqueKeyDiscount));
          }
          if (_cursorIndexOfUniqueKeyOtherTable != -1) {
            _item_1.setUniqueKeyOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyOtherTable));
          }
          if (_cursorIndexOfUniqueKeyLedger != -1) {
            _item_1.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger));
          }
          if (_cursorIndexOfUniqueLedgerEntry != -1) {
            _item_1.setUniqueLedgerEntry(_cursor.getString(_cursorIndexOfUniqueLedgerEntry));
          }
          if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
            _item_1.setUniqueKeyAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyAccountEntity));
          }
          if (_cursorIndexOfPercentage != -1) {
            _item_1.setPercentage(_cursor.getDouble(_cursorIndexOfPercentage));
          }
          if (_cursorIndexOfDiscountAmount != -1) {
            _item_1.setDiscountAmount(_cursor.getDouble(_cursorIndexOfDiscountAmount));
          }
          if (_cursorIndexOfCalculatedDiscount != -1) {
            _item_1.setCalculatedDiscount(_cursor.getDouble(_cursorIndexOfCalculatedDiscount));
          }
          if (_cursorIndexOfDiscountFlag != -1) {
            _item_1.setDiscountFlag(_cursor.getInt(_cursorIndexOfDiscountFlag));
          }
          if (_cursorIndexOfTransactionType != -1) {
            _item_1.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfEnable != -1) {
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // Date columns are stored as strings and parsed by a converter. Here the device date
            // uses DateConverterYMD and the server date uses DateConverterSync.
            _item_1.setDeviceCreatedDate(DateConverterYMD.toDate(_tmp));
          }
          if (_cursorIndexOfServerCreatedDate != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
            _item_1.setServerCreatedDate(DateConverterSync.toDate(_tmp_1));
          }
          // If several rows share one uniqueKeyOtherTable, each put replaces the previous one, so
          // the last row returned wins. The query has no ORDER BY, so which row that is is not
          // fixed.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // The cursor is closed on every exit, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }


  /**
   * Appends every OtherChargeEntity row to the list stored under its uniqueKeyOtherTable. This is
   * one-to-many, so the caller's lists are filled in place and nothing is returned.
   */
  private void __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(
      final ArrayMap<String, ArrayList<OtherChargeEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters to 999 per statement, so large key sets are fetched in batches
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<OtherChargeEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<OtherChargeEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The same ArrayList instance is shared with the outer map, so rows added during the batch
        // land directly in the caller's lists. That is why this path needs no putAll, unlike the
        // single-entity readers.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<OtherChargeEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfOtherChargeId = CursorUtil.getColumnIndex(_cursor, "otherChargeId");
      final int _cursorIndexOfOtherChargeName = CursorUtil.getColumnIndex(_cursor, "otherChargeName");
      final int _cursorIndexOfUniqueKeyOtherCharge = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherCharge");
      final int _cursorIndexOfUniqueKeyOtherTable = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyOtherChargeAccountEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherChargeAccountEntry");
      final int _cursorIndexOfChargeAmount = CursorUtil.getColumnIndex(_cursor, "chargeAmount");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndex(_cursor, "transactionType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerCreatedDate = CursorUtil.getColumnIndex(_cursor, "serverCreatedDate");
      while (_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<OtherChargeEntity> _tmpRelation = _map.get(_tmpKey);
        // Only keys that already map to a non-null list collect children. The caller must pre-fill
        // each key with an empty list, and a key mapped to null is silently skipped.
        if (_tmpRelation != null) {
          final OtherChargeEntity _item_1;
          _item_1 = new OtherChargeEntity();
          if (_cursorIndexOfOtherChargeId != -1) {
            _item_1.setOtherChargeId(_cursor.getLong(_cursorIndexOfOtherChargeId));
          }
          if (_cursorIndexOfOtherChargeName != -1) {
            _item_1.setOtherChargeName(_cursor.getString(_cursorIndexOfOtherChargeName));
          }
          if (_cursorIndexOfUniqueKeyOtherCharge != -1) {
            _item_1.setUniqueKeyOtherCharge(_cursor.getString(_cursorIndexOfUniqueKeyOtherCharge));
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
          if (_cursorIndexOfUniqueKeyOtherChargeAccountEntry != -1) {
            _item_1.setUniqueKeyOtherChargeAccountEntry(_cursor.getString(_cursorIndexOfUniqueKeyOtherChargeAccountEntry));
          }
          if (_cursorIndexOfChargeAmount != -1) {
            _item_1.setChargeAmount(_cursor.getDouble(_cursorIndexOfChargeAmount));
          }
          if (_cursorIndexOfTransactionType != -1) {
            _item_1.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // In this entity the device date is parsed with DateConverterYMDHSMS and the server
            // date with DateConverterYMD, which differs from the discount reader. Each converter
            // must stay paired with its own column.
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp));
          }
          if (_cursorIndexOfServerCreatedDate != -1) {
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfServerCreatedDate);
            _item_1.setServerCreatedDate(DateConverterYMD.toDate(_tmp_1));
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /**
   * Fills a map keyed by uniqueKeyOtherTable with the single matching RoundOffEntity, using the
   * same in-place and batching rules as the discount reader.
   */
  private void __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
      final ArrayMap<String, RoundOffEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits bound parameters to 999 per statement, so large key sets are fetched in batches
    if (_map.size() > 999) {
      ArrayMap<String, RoundOffEntity> _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Batching works as in the discount reader: keys are sent with null values, and the putAll
        // calls copy the found entities back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
          _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, RoundOffEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_tmpInnerMap);
        _map.putAll((Map<String, RoundOffEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // RoundOffEntity is read without a serverCreatedDate column, so only deviceCreatedDate goes
    // through a date converter here.
    _stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `RoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLocalRoundOffId = CursorUtil.getColumnIndex(_cursor, "local_RoundOff_Id");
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
        if (_map.containsKey(_tmpKey)) {
          final RoundOffEntity _item_1;
          _item_1 = new RoundOffEntity();
          if (_cursorIndexOfLocalRoundOffId != -1) {
            _item_1.setLocal_RoundOff_Id(_cursor.getLong(_cursorIndexOfLocalRoundOffId));
          }
          if (_cursorIndexOfUniqueKeyRoundOff != -1) {
            _item_1.setUniqueKeyRoundOff(_cursor.getString(_cursorIndexOfUniqueKeyRoundOff));
          }
          if (_cursorIndexOfUniqueKeyOtherTable != -1) {
            _item_1.setUniqueKeyOtherTable(_cursor.getString(_cursorIndexOfUniqueKeyOtherTable));
          }
          if (_cursorIndexOfUniqueKeyLedger != -1) {
            _item_1.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger));
          }
          if (_cursorIndexOfUniqueLedgerEntry != -1) {
            _item_1.setUniqueLedgerEntry(_cursor.getString(_cursorIndexOfUniqueLedgerEntry));
          }
          if (_cursorIndexOfUniqueKeyAccountEntity != -1) {
            _item_1.setUniqueKeyAccountEntity(_cursor.getString(_cursorIndexOfUniqueKeyAccountEntity));
          }
          if (_cursorIndexOfAmount != -1) {
            _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          }
          if (_cursorIndexOfCrDrType != -1) {
            _item_1.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
          }
          if (_cursorIndexOfTransactionType != -1) {
            _item_1.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
          }
          if (_cursorIndexOfEnable != -1) {
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _item_1.setDeviceCreatedDate(DateConverterYMD.toDate(_tmp));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          // As with discounts, duplicate keys overwrite each other here, and with no ORDER BY the
          // surviving row is whichever the cursor returns last.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /*
   * Room implementation of SalesDao. The private helpers load related account, ledger and
   * ledger-entry rows for keys already collected, querying in batches of 999 and mapping
   * each returned row onto its entity.
   */
  // Fills each key of _map with the AccountsEntity whose uniqueKeyOfAccount equals that key. The
  // caller puts the keys in with null values. A key with no matching row keeps its null value.
  private void __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(
      final ArrayMap<String, AccountsEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set returns without touching the database, because "IN ()" with no placeholders
    // would not be valid SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite allows at most MAX_BIND_PARAMETER_CNT bound values per statement, so larger maps are
    // split into batches. With 2,500 keys this makes three recursive calls of 999, 999 and 502
    // keys. Each batch is within the limit, so the recursion is only one level deep.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, AccountsEntity> _tmpInnerMap = new ArrayMap<String, AccountsEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      // The size is read once. The putAll calls below only overwrite keys that are already
      // present, so the size of _map does not change during the loop.
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Only the key is copied. The recursive call below fills in the value.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
          // The batch map is a separate map, so its results have to be copied back into _map.
          // Without this line every account loaded in this batch would be lost.
          _map.putAll((Map<String, AccountsEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, AccountsEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // This handles the last partial batch. Without it, the final 502 keys in the 2,500-key
      // example would never be queried.
      if (_tmpIndex > 0) {
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_tmpInnerMap);
        _map.putAll((Map<String, AccountsEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration` FROM `AccountsEntity` WHERE `uniqueKeyOfAccount` IN (");
    final int _inputSize = __mapKeySet.size();
    // One "?" is added per key, so the placeholder count always equals _argCount and the number of
    // binds in the loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL. "IN (NULL)" never matches in SQL, so a null key always stays
      // unfilled.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOfAccount");
      // If the key column is missing from the result, no row can be matched to a key. The method
      // returns early and leaves every value null, and the finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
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
      final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndex(_cursor, "isDefaultAccountFlag");
      final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndex(_cursor, "systemAccountKey");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      while (_cursor.moveToNext()) {
        // Rows whose key column is NULL cannot belong to any requested key, so they are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // Only keys that were asked for are filled. If two rows share a key, the later row
          // overwrites the earlier one at the put below.
          if (_map.containsKey(_tmpKey)) {
            final AccountsEntity _item_1;
            _item_1 = new AccountsEntity();
            // A column missing from the cursor leaves that field at whatever value a new
            // AccountsEntity holds. The same rule applies to each block below.
            if (_cursorIndexOfAccountId != -1) {
              final long _tmpAccountId;
              _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
              _item_1.setAccountId(_tmpAccountId);
            }
            if (_cursorIndexOfNameOfAccount != -1) {
              final String _tmpNameOfAccount;
              _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
              _item_1.setNameOfAccount(_tmpNameOfAccount);
            }
            if (_cursorIndexOfAccountType != -1) {
              final int _tmpAccountType;
              _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
              _item_1.setAccountType(_tmpAccountType);
            }
            if (_cursorIndexOfOrgId != -1) {
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _item_1.setOrgId(_tmpOrgId);
            }
            if (_cursorIndexOfUniqueKeyFKOtherTable != -1) {
              final String _tmpUniqueKeyFKOtherTable;
              _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
              _item_1.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
            }
            if (_cursorIndexOfUniqueKeyOfAccount != -1) {
              final String _tmpUniqueKeyOfAccount;
              _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
              _item_1.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
            }
            if (_cursorIndexOfDefaultAccount != -1) {
              final int _tmpDefaultAccount;
              _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
              _item_1.setDefaultAccount(_tmpDefaultAccount);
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
            // Each date column is parsed with the converter named here. deviceCreateDate uses
            // DateConverterYMDHSMS and serverModifiedDate uses DateConverterSync. Swapping them
            // changes how the stored text is read.
            if (_cursorIndexOfDeviceCreateDate != -1) {
              final Date _tmpDeviceCreateDate;
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
              _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp);
              _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
            }
            if (_cursorIndexOfServerModifiedDate != -1) {
              final Date _tmpServerModifiedDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
              _item_1.setServerModifiedDate(_tmpServerModifiedDate);
            }
            // The flag is stored as an integer. Any nonzero value reads as true, so both 1 and -1
            // give true.
            if (_cursorIndexOfDefaultAccountFlag != -1) {
              final boolean _tmpDefaultAccountFlag;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
              _tmpDefaultAccountFlag = _tmp_2 != 0;
              _item_1.setDefaultAccountFlag(_tmpDefaultAccountFlag);
            }
            if (_cursorIndexOfSystemAccountKey != -1) {
              final String _tmpSystemAccountKey;
              _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
              _item_1.setSystemAccountKey(_tmpSystemAccountKey);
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
      // The cursor is closed on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }


  // Fills each key of _map with the LedgerEntity whose uniqueKeyLedger equals that key. Batching,
  // null handling and missing-column handling work the same way as for accounts.
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, LedgerEntity> _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          // The values loaded by the recursive call live only in the batch map until they are
          // copied back here.
          _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, LedgerEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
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
      // This method matches rows on uniqueKeyLedger. A different key column here would put ledgers
      // under the wrong keys.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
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
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A duplicate uniqueKeyLedger keeps only the last row read.
          if (_map.containsKey(_tmpKey)) {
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
            // createDate and modifiedDate are both parsed with DateConverterYMD. deviceCreateDate
            // uses DateConverterYMDHSMS and serverModifiedDate uses DateConverterSync.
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
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Appends every LedgerEntryEntity whose uniqueKeyFKLedger matches a key to that key's list. The
  // caller must put a non-null list under each key beforehand, because this method only adds to
  // existing lists. A key with no rows keeps its list as it was.
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The same list object is passed into the batch. Entries added during the recursive call
        // land directly in the caller's lists, which is why this branch has no putAll.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // A fresh batch map is started here. Reusing the old one would query the previous keys
          // again and add their entries twice.
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This query selects entries by the ledger they point to (uniqueKeyFKLedger), not by the
    // entry's own key, so one key can collect many rows.
    _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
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
      // Rows are grouped by uniqueKeyFKLedger. If that column is absent, the lists are left
      // unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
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
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          // A key whose value is null, or a key that was not requested, yields null here. Its rows
          // are then dropped instead of failing.
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LedgerEntryEntity _item_1;
            _item_1 = new LedgerEntryEntity();
            if (_cursorIndexOfLedgerEntryId != -1) {
              final long _tmpLedgerEntryId;
              _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
              _item_1.setLedgerEntryId(_tmpLedgerEntryId);
            }
            // The amount is read as a double, so the stored value passes through binary floating
            // point. For example, 0.1 is held only approximately.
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
            // This table spells the column deviceCreatedDate, while the account and ledger tables
            // use deviceCreateDate. modifiedDate here is parsed with DateConverterYMD.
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
            // Entries are added in cursor order. The query has no ORDER BY, so the order within a
            // list is whatever SQLite returns.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  /*
   * Private helpers that load related link and attachment entities for a batch of parent keys,
   * splitting large batches into chunks and mapping each result row onto its entity.
   */
  // Fills each list in the map with the LinkWithPaymentEntity rows whose
  // uniqueKeyLinkWithAccountEntity equals that list's key. Rows are appended, so every key must
  // already map to a list, and entries already in a list are kept. A key with no matching rows
  // keeps its list unchanged. An empty map runs no query at all.
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999.
    if (_map.size() > 999) {
      // 999 matches SQLite's default limit on bound parameters per statement, and every key takes
      // one parameter. For 2500 keys the map is sent down in slices of 999, 999 and 502.
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The slice holds the same list objects as the full map, so rows added during the nested
        // call land in the caller's lists. Clearing the slice afterwards drops only its own
        // references, not the lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // A slice here has exactly 999 keys, so this call takes the single-query path below and
          // the recursion goes only one level deep.
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap.clear();
        }
      }
      // Sends the remainder. When the key count is an exact multiple of 999, the counter is back
      // at zero here and no empty slice is queried.
      if (_tmpIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_tmpInnerMap);
      }
      // Returning here keeps the full-size map from also reaching the single-query path, which
      // would bind more parameters than the limit.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one comma-separated "?" per key. Its count must equal the number of bindings below,
    // which is why both come from the same key set size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The keys are the only parameters in this statement.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Statement parameters are numbered from 1, in the same order the key set is iterated.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        // A null key is still bound so later positions stay aligned. IN never matches NULL in SQL,
        // so such a key gets no rows.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // With false and null, the cursor is used directly and the query takes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows are matched back to lists by this column, so it must be the same column named in the
      // WHERE clause.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
      // Without the key column no row can be matched, so the lists are left as they were. The
      // finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Each field below is read only if its column is present. When a column is absent, that
      // field keeps whatever the entity's no-argument constructor gives it.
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
        final String _tmpKey;
        // A row with a null key is skipped, since no list can be found for it.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
        // A row whose key has no list in the map is dropped; no new list is created for it.
        if (_tmpRelation != null) {
          final LinkWithPaymentEntity _item_1;
          _item_1 = new LinkWithPaymentEntity();
          if (_cursorIndexOfLinkWithPaymentId != -1) {
            final int _tmpLinkWithPaymentId;
            _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
            _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
          }
          if (_cursorIndexOfUniqueKeyLink != -1) {
            final String _tmpUniqueKeyLink;
            _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
            _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
          }
          if (_cursorIndexOfUniqueKeyLinkWithAccountEntity != -1) {
            final String _tmpUniqueKeyLinkWithAccountEntity;
            _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
            _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
          }
          if (_cursorIndexOfUniqueKeyFKPaymentEntity != -1) {
            final String _tmpUniqueKeyFKPaymentEntity;
            _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
            _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
          }
          if (_cursorIndexOfUniqueKeyClientAccountEntity != -1) {
            final String _tmpUniqueKeyClientAccountEntity;
            _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmpServerModifiedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
            // serverModifiedDate goes through DateConverterSync while deviceCreateDate goes
            // through DateConverterYMDHSMS. Each pairing must agree with the converter used when
            // that column is written.
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
          }
          if (_cursorIndexOfDeviceCreateDate != -1) {
            final Date _tmpDeviceCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
          }
          if (_cursorIndexOfTransactionLinkType != -1) {
            final int _tmpTransactionLinkType;
            _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
            _item_1.setTransactionLinkType(_tmpTransactionLinkType);
          }
          if (_cursorIndexOfAmount != -1) {
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
          }
          if (_cursorIndexOfLinkType != -1) {
            final int _tmpLinkType;
            _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
            _item_1.setLinkType(_tmpLinkType);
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
          if (_cursorIndexOfUniqueKeyFKLedger != -1) {
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          }
          // Rows are appended in cursor order. The query has no ORDER BY, so the order within a
          // list is not fixed by this code.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor on every exit, including the early return above and any exception thrown
      // while mapping a row.
      _cursor.close();
    }
  }


  // Same loading, batching and append rules as the loader above, but each list receives the
  // LinkWithPaymentEntity rows whose uniqueKeyFKPaymentEntity equals its key. The selected columns
  // and field mapping are identical, so a change to one loader's mapping usually belongs in both.
  private void __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999.
    if (_map.size() > 999) {
      // Slices of at most 999 keys keep each nested query within SQLite's default parameter limit.
      // Each slice shares its list objects with the full map.
      final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap.clear();
        }
      }
      // Sends the final partial slice. For 1000 keys that is one key after the first 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The WHERE column here is uniqueKeyFKPaymentEntity, and the row key read below must be the
    // same column.
    _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyFKPaymentEntity` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding order follows key set iteration, matching the placeholder count appended above.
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
      // Must be the WHERE column. Reading uniqueKeyLinkWithAccountEntity here instead would file
      // rows under keys they were not selected by.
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
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose key has no list is skipped, and a list is only ever added to, never
        // replaced.
        final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LinkWithPaymentEntity _item_1;
          _item_1 = new LinkWithPaymentEntity();
          if (_cursorIndexOfLinkWithPaymentId != -1) {
            final int _tmpLinkWithPaymentId;
            _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
            _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
          }
          if (_cursorIndexOfUniqueKeyLink != -1) {
            final String _tmpUniqueKeyLink;
            _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
            _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
          }
          if (_cursorIndexOfUniqueKeyLinkWithAccountEntity != -1) {
            final String _tmpUniqueKeyLinkWithAccountEntity;
            _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
            _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
          }
          if (_cursorIndexOfUniqueKeyFKPaymentEntity != -1) {
            final String _tmpUniqueKeyFKPaymentEntity;
            _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
            _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
          }
          if (_cursorIndexOfUniqueKeyClientAccountEntity != -1) {
            final String _tmpUniqueKeyClientAccountEntity;
            _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmpServerModifiedDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
          }
          if (_cursorIndexOfDeviceCreateDate != -1) {
            final Date _tmpDeviceCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
          }
          if (_cursorIndexOfTransactionLinkType != -1) {
            final int _tmpTransactionLinkType;
            _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
            _item_1.setTransactionLinkType(_tmpTransactionLinkType);
          }
          if (_cursorIndexOfAmount != -1) {
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
          }
          if (_cursorIndexOfLinkType != -1) {
            final int _tmpLinkType;
            _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
            _item_1.setLinkType(_tmpLinkType);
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
          if (_cursorIndexOfUniqueKeyFKLedger != -1) {
            final String _tmpUniqueKeyFKLedger;
            _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Fills each list in the map with the AttachmentEntity rows whose uniqueFKeyHolder equals that
  // list's key. The batching, binding and append rules are the same as in the link loaders. An
  // empty map runs no query, and keys without attachments keep their lists unchanged.
  private void __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(
      final ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999.
    if (_map.size() > 999) {
      // Slices of at most 999 keys keep each nested query within SQLite's default parameter limit.
      // Rows from each nested call still reach the caller's lists, because the slice holds the
      // same list objects.
      final ArrayMap<String, ArrayList<AttachmentEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<AttachmentEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
          _tmpIndex = 0;
          _tmpInnerMap.clear();
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // uniqueFKeyHolder is both the filter column and the key used below to pick each row's list.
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // With no uniqueFKeyHolder column in the result, rows cannot be grouped, so nothing is
      // added.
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
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndex(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndex(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndex(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // Attachments with a null holder key are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final AttachmentEntity _item_1;
          _item_1 = new AttachmentEntity();
          if (_cursorIndexOfAttachmentId != -1) {
            final long _tmpAttachmentId;
            _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
            _item_1.setAttachmentId(_tmpAttachmentId);
          }
          if (_cursorIndexOfSequenceNo != -1) {
            final int _tmpSequenceNo;
            _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
            _item_1.setSequenceNo(_tmpSequenceNo);
          }
          if (_cursorIndexOfFileName != -1) {
            final String _tmpFileName;
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            _item_1.setFileName(_tmpFileName);
          }
          if (_cursorIndexOfAttachmentDesc != -1) {
            final String _tmpAttachmentDesc;
            _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
            _item_1.setAttachmentDesc(_tmpAttachmentDesc);
          }
          if (_cursorIndexOfSizeInKb != -1) {
            final double _tmpSizeInKb;
            _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
            _item_1.setSizeInKb(_tmpSizeInKb);
          }
          if (_cursorIndexOfExtension != -1) {
            final String _tmpExtension;
            _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            _item_1.setExtension(_tmpExtension);
          }
          if (_cursorIndexOfAttachmentType != -1) {
            final int _tmpAttachmentType;
            _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
            _item_1.setAttachmentType(_tmpAttachmentType);
          }
          if (_cursorIndexOfFileType != -1) {
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            _item_1.setFileType(_tmpFileType);
          }
          if (_cursorIndexOfAttachmentPushFlag != -1) {
            final int _tmpAttachmentPushFlag;
            _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
            _item_1.setAttachmentPushFlag(_tmpAttachmentPushFlag);
          }
          if (_cursorIndexOfFetchFlag != -1) {
            final int _tmpFetchFlag;
            _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
            _item_1.setFetchFlag(_tmpFetchFlag);
          }
          if (_cursorIndexOfUniqueFKeyHolder != -1) {
            final String _tmpUniqueFKeyHolder;
            _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
            _item_1.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
          }
          if (_cursorIndexOfAttachmentUniqueKey != -1) {
            final String _tmpAttachmentUniqueKey;
            _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
            _item_1.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
          }
          if (_cursorIndexOfOrgId != -1) {
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
          }
          if (_cursorIndexOfIsEnabled != -1) {
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            // Any nonzero stored value reads as true, so both 1 and 2 become enabled; only 0 gives
            // false.
            _tmpIsEnabled = _tmp != 0;
            _item_1.setEnabled(_tmpIsEnabled);
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            final Date _tmpDeviceCreatedDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            // deviceCreatedDate and modifiedDate go through DateConverterYMDHSMS, while
            // serverModifiedDate below uses DateConverterSync. Each pairing must agree with the
            // converter used when that column is written.
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
          }
          if (_cursorIndexOfModifiedDate != -1) {
            final Date _tmpModifiedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
            _tmpModifiedDate = DateConverterYMDHSMS.toDate(_tmp_2);
            _item_1.setModifiedDate(_tmpModifiedDate);
          }
          if (_cursorIndexOfDriveSyncedFileId != -1) {
            final String _tmpDriveSyncedFileId;
            _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
            _item_1.setDriveSyncedFileId(_tmpDriveSyncedFileId);
          }
          if (_cursorIndexOfDropBoxSyncedFileId != -1) {
            final String _tmpDropBoxSyncedFileId;
            _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
            _item_1.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            final Date _tmpServerModifiedDate;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
            _item_1.setServerModifiedDate(_tmpServerModifiedDate);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the cursor on every exit, including the early return and any exception while
      // building an attachment.
      _cursor.close();
    }
  }

  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeySales FROM SalesEntity WHERE organizationId = ?";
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
    _stringBuilder.append("UPDATE SalesEntity SET pushFlag = 2 WHERE uniqueKeySales IN (");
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
  public List<SalesAllData> getSaleDataList() {
    final String _sql = "SELECT * FROM SalesEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionSalesAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntities = new ArrayMap<String, ArrayList<SaleProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithSalesReturnEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _collectionSalesAccountEntity.put(_tmpKey_1, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionSaleProductEntities.get(_tmpKey_2) == null) {
              _collectionSaleProductEntities.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionTaxEntities.get(_tmpKey_3) == null) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionOtherChargeEntities.get(_tmpKey_4) == null) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            if (_collectionLedgerEntryEntity.get(_tmpKey_6) == null) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionLinkWithPaymentEntities.get(_tmpKey_7) == null) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionLinkWithSalesReturnEntities.get(_tmpKey_8) == null) {
              _collectionLinkWithSalesReturnEntities.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _collectionDiscountEntity.put(_tmpKey_9, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _collectionRoundOffEntity.put(_tmpKey_10, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            if (_collectionSaleAttachmentList.get(_tmpKey_11) == null) {
              _collectionSaleAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionSalesAccountEntity);
        __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_collectionSaleProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherChargeEntities);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntryEntity);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity(_collectionLinkWithPaymentEntities);
        __fetchRelationshipLinkWithPaymentEntityAscomAccountingBookkeepingDatabaseEntitiesLinkWithPaymentEntity_1(_collectionLinkWithSalesReturnEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        __fetchRelationshipAttachmentEntityAscomAccountingBookkeepingDatabaseEntitiesAttachmentEntity(_collectionSaleAttachmentList);
        final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesEntity _item;
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId);
          if (_tmpIsNull) {
            _item = null;
          } else {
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
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            final Date _tmpCreateDate;
            _tmpCreateDate = DateConverterYMD.toDate(_tmp);
            _item.setCreateDate(_tmpCreateDate);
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmpInvoiceGenerated = _tmp_1 != 0;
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
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_2);
            _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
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
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
            final Date _tmpPoDate;
            _tmpPoDate = DateConverterYMDWithNULL.toDate(_tmp_4);
            _item.setPoDate(_tmpPoDate);
            final String _tmpTermAndCondition;
            _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            _item.setTermAndCondition(_tmpTermAndCondition);
            final String _tmpUserCustomFields;
            _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            _item.setUserCustomFields(_tmpUserCustomFields);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
            final Date _tmpDueDate;
            _tmpDueDate = DateConverterYMDWithNULL.toDate(_tmp_5);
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
          }
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            final String _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpSalesAccountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            _tmpSalesAccountEntity = _collectionSalesAccountEntity.get(_tmpKey_13);
          } else {
            _tmpSalesAccountEntity = null;
          }
          ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpSaleProductEntitiesCollection = _collectionSaleProductEntities.get(_tmpKey_14);
          } else {
            _tmpSaleProductEntitiesCollection = null;
          }
          if (_tmpSaleProductEntitiesCollection == null) {
            _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = null;
          }
          if (_tmpTaxEntitiesCollection == null) {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = null;
          }
          if (_tmpOtherChargeEntitiesCollection == null) {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            final String _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = null;
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = null;
          }
          if (_tmpLinkWithPaymentEntitiesCollection == null) {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkWithSalesReturnEntities.get(_tmpKey_20);
          } else {
            _tmpLinkWithSalesReturnEntitiesCollection = null;
          }
          if (_tmpLinkWithSalesReturnEntitiesCollection == null) {
            _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_21);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
          } else {
            _tmpRoundOffEntity = null;
          }
          ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
            _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_tmpKey_23);
          } else {
            _tmpSaleAttachmentListCollection = null;
          }
          if (_tmpSaleAttachmentListCollection == null) {
            _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          final SalesAllData _item_1 = new SalesAllData();
          _item_1.setSalesEntity(_item);
          _item_1.setClientEntity(_tmpClientEntity);
          _item_1.setSalesAccountEntity(_tmpSalesAccountEntity);
          _item_1.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
          _item_1.setTaxEntities(_tmpTaxEntitiesCollection);
          _item_1.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item_1.setLedgerEntity(_tmpLedgerEntity);
          _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item_1.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item_1.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
          _item_1.setDiscountEntity(_tmpDiscountEntity);
          _item_1.setRoundOffEntity(_tmpRoundOffEntity);
          _item_1.saleAttachmentList = _tmpSaleAttachmentListCollection;
          _result.add(_item_1);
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

  @Override
  public List<String> getSalesByFormatNumber(final String salesFormatNumber, final long orgId) {
    final String _sql = "SELECT uniqueKeySales FROM SalesEntity WHERE salesFormatNumber = ? AND organizationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (salesFormatNumber == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, salesFormatNumber);
    }
    _statement.bindLong(2, orgId);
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
}
