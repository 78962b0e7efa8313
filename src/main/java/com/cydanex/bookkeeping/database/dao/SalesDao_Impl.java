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

/**
 * Room-backed data access for SalesEntity rows. Each write runs inside its own transaction, and
 * each shared statement is reused between calls.
 */
public final class SalesDao_Impl implements SalesDao {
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
    // The date is converted to text before binding, and a null date stores NULL.
    final String _tmp = DateConverterYMD.toStringDate(serverModifiedDate);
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

}
