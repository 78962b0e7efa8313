package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

// Room data access implementation for sales.
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDaoImpl implements SalesDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfInActive;

  // Binds the sale key to the shared statement, runs it between __db.e() and __db.j(), and always
  // hands the statement back.
  @Override
  public void markDeleted(final String uniqueKeySales) {
    __db.d();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInActive.b();
    int _argIndex = 1;
    // A null key is bound as SQL NULL instead of being rejected.
    if (uniqueKeySales == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeySales);
    }
    try {
      __db.e();
      try {
        // __db.F() is reached only if this call returns normally. __db.j() runs in either case.
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      // Runs even if the statement fails, so the object taken from __preparedStmtOfInActive.b() is
      // always passed to release.
      __preparedStmtOfInActive.release(_stmt);
    }
  }

  @Override
  public List<SalesAllData> findAllByUniqueKey(final String uniqueKeySales) {
    // The query declares exactly one argument. The key is compared with =, so a null key matches
    // no rows and the method returns an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SalesEntity WHERE uniqueKeySales=?", 1);
    int _argIndex = 1;
    // A null key is bound as SQL NULL and not as an empty string.
    if (uniqueKeySales == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeySales);
    }
    __db.d();
    __db.e();
    try {
      // Despite its name, this flag is not a column index. It is the boolean argument passed to
      // DBUtil.query, and it is not used anywhere else.
      final boolean _cursorIndexOfSalesId = true;
      final Cursor _cursor = DBUtil.query(__db, _statement, _cursorIndexOfSalesId, null);
      try {
        // Each column index is looked up by name once, before any row is read. The column
        // uniqueKeyTransactionFKAccountKey is stored in the field named uniqueKeyFKSaleAccountKey,
        // so renaming either one means updating this mapping.
        final int _cursorIndexOfSalesId_1 = CursorUtil.e(_cursor, "salesId");
        final int _cursorIndexOfSalesFormatNumber = CursorUtil.e(_cursor, "salesFormatNumber");
        final int _cursorIndexOfUniqueKeySales = CursorUtil.e(_cursor, "uniqueKeySales");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKSaleAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
        final int _cursorIndexOfOrganizationId = CursorUtil.e(_cursor, "organizationId");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfUniqueFKEstimate = CursorUtil.e(_cursor, "uniqueFKEstimate");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfInvoiceRefNo = CursorUtil.e(_cursor, "invoiceRefNo");
        final int _cursorIndexOfPoNumber = CursorUtil.e(_cursor, "poNumber");
        final int _cursorIndexOfPoDate = CursorUtil.e(_cursor, "poDate");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
        final int _cursorIndexOfTaxType = CursorUtil.e(_cursor, "taxType");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.e(_cursor, "taxOnFlag");
        final int _cursorIndexOfClientId = CursorUtil.e(_cursor, "clientId");
        final int _cursorIndexOfAccountId = CursorUtil.e(_cursor, "accountId");
        final int _cursorIndexOfIsFromPOSMode = CursorUtil.e(_cursor, "isFromPOSMode");
        final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.e(_cursor, "sriLankaInvoiceDetails");
        // The single-entity maps start with null values, and the list maps start with empty lists.
        // The load calls below fill both kinds in place, keyed by the values read in the first
        // pass.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionSalesAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProducts = new ArrayMap<String, ArrayList<SaleProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionSaleLedgerEntries = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithSalesReturnEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionSalesTransDiscount = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionSalesTransRoundOff = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect the keys of all related rows so they can be loaded in bulk.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          // The account relation is keyed by the uniqueKeyTransactionFKAccountKey column, not by
          // uniqueKeyFKAccount. The two columns are different and must not be swapped.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
          }
          if (_tmpKey_1 != null) {
            _collectionSalesAccountEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          // The containsKey check keeps the list created for the first row with this key. Without
          // it, a repeated key would replace that list, and any children loaded into it would be
          // lost. The single-entity maps need no such check because they only ever store null at
          // this stage.
          if (_tmpKey_2 != null && !_collectionSaleProducts.containsKey(_tmpKey_2)) {
            _collectionSaleProducts.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_3 != null && !_collectionTaxEntity.containsKey(_tmpKey_3)) {
            _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_4 != null && !_collectionOtherChargeEntity.containsKey(_tmpKey_4)) {
            _collectionOtherChargeEntity.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
          }
          // Unlike the other list relations, the ledger and its entries are keyed by
          // uniqueKeyFKLedger, not by the sale's own key.
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_5 != null) {
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_6 != null && !_collectionSaleLedgerEntries.containsKey(_tmpKey_6)) {
            _collectionSaleLedgerEntries.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_7 != null && !_collectionLinkWithPaymentEntity.containsKey(_tmpKey_7)) {
            _collectionLinkWithPaymentEntity.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_8 != null && !_collectionLinkWithSalesReturnEntity.containsKey(_tmpKey_8)) {
            _collectionLinkWithSalesReturnEntity.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_9 != null) {
            _collectionSalesTransDiscount.put(_tmpKey_9, null);
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_10 != null) {
            _collectionSalesTransRoundOff.put(_tmpKey_10, null);
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_11 != null && !_collectionSaleAttachmentList.containsKey(_tmpKey_11)) {
            _collectionSaleAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
          }
        }
        // Rewinds the cursor to before the first row so that the second loop starts again at row
        // 0. If this line is removed, the first loop has already used up the cursor, the second
        // loop sees no rows, and the method always returns an empty list.
        _cursor.moveToPosition(-1);
        // The related rows are loaded only after every key has been collected, so each relation is
        // fetched once for the whole result set instead of once per sale. These calls must stay
        // between the two cursor passes.
        loadClients(_collectionClientEntity);
        loadAccounts(_collectionSalesAccountEntity);
        loadSaleProducts(_collectionSaleProducts);
        loadTaxes(_collectionTaxEntity);
        loadOtherCharges(_collectionOtherChargeEntity);
        loadLedgers(_collectionLedgerEntity);
        loadLedgerEntries(_collectionSaleLedgerEntries);
        loadLinkWithPayments(_collectionLinkWithPaymentEntity);
        loadLinkWithSalesReturns(_collectionLinkWithSalesReturnEntity);
        loadDiscounts(_collectionSalesTransDiscount);
        loadRoundOffEntities(_collectionSalesTransRoundOff);
        loadAttachments(_collectionSaleAttachmentList);
        // Sized to the row count so the list does not grow while rows are added.
        final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesAllData _item;
          final SalesEntity _tmpSalesEntity;
          // The sale is left null only when every one of its columns is null. One non-null column
          // is enough to build a SalesEntity, and every other field then takes whatever the cursor
          // returns for its column.
          if (_cursor.isNull(_cursorIndexOfSalesId_1) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
            _tmpSalesEntity = null;
          } else {
            _tmpSalesEntity = new SalesEntity();
            final long _tmpSalesId;
            _tmpSalesId = _cursor.getLong(_cursorIndexOfSalesId_1);
            _tmpSalesEntity.setSalesId(_tmpSalesId);
            final String _tmpSalesFormatNumber;
            if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
              _tmpSalesFormatNumber = null;
            } else {
              _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
            }
            _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
            final String _tmpUniqueKeySales;
            if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
              _tmpUniqueKeySales = null;
            } else {
              _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
            }
            _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKSaleAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
              _tmpUniqueKeyFKSaleAccountKey = null;
            } else {
              _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
            }
            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate;
            // Each date column goes through a specific converter: DateConverter for createDate,
            // DeviceDateConverter for deviceCreatedDate and ServerDateConverter for
            // serverModifiedDate. The stored text must match the format its converter reads.
            _tmpCreateDate = DateConverter.fromString(_tmp_1);
            _tmpSalesEntity.setCreateDate(_tmpCreateDate);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpSalesEntity.setAmount(_tmpAmount);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpSalesEntity.setProductAmount(_tmpProductAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpSalesEntity.setBalance(_tmpBalance);
            final boolean _tmpInvoiceGenerated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Any non-zero value counts as true. For example, a stored 2 reads back as true, and
            // only 0 reads back as false.
            _tmpInvoiceGenerated = _tmp_2 != 0;
            _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
            final long _tmpOrganizationId;
            _tmpOrganizationId = _cursor.getLong(_cursorIndexOfOrganizationId);
            _tmpSalesEntity.setOrganizationId(_tmpOrganizationId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpSalesEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpSalesEntity.setPushFlag(_tmpPushFlag);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DeviceDateConverter.fromString(_tmp_3);
            _tmpSalesEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = ServerDateConverter.fromString(_tmp_4);
            _tmpSalesEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpSalesEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final String _tmpUniqueFKEstimate;
            if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
              _tmpUniqueFKEstimate = null;
            } else {
              _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
            }
            _tmpSalesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
            final String _tmpHeaderInvoice;
            if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpHeaderInvoice = null;
            } else {
              _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
            }
            _tmpSalesEntity.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpFooterInvoice = null;
            } else {
              _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
            }
            _tmpSalesEntity.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpSalesEntity.setNotes(_tmpNotes);
            final String _tmpInvoiceRefNo;
            if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
              _tmpInvoiceRefNo = null;
            } else {
              _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
            }
            _tmpSalesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
            final String _tmpPoNumber;
            if (_cursor.isNull(_cursorIndexOfPoNumber)) {
              _tmpPoNumber = null;
            } else {
              _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
            }
            _tmpSalesEntity.setPoNumber(_tmpPoNumber);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfPoDate);
            }
            final Date _tmpPoDate;
            // poDate is parsed with DueDateConverter, the same converter used for dueDate, so both
            // columns must be stored in that converter's format.
            _tmpPoDate = DueDateConverter.fromString(_tmp_5);
            _tmpSalesEntity.setPoDate(_tmpPoDate);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpSalesEntity.setTermAndCondition(_tmpTermAndCondition);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpSalesEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDueDate);
            }
            final Date _tmpDueDate;
            _tmpDueDate = DueDateConverter.fromString(_tmp_6);
            _tmpSalesEntity.setDueDate(_tmpDueDate);
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
            _tmpSalesEntity.setDueDateFlag(_tmpDueDateFlag);
            final int _tmpTaxType;
            _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
            _tmpSalesEntity.setTaxType(_tmpTaxType);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = _cursor.getInt(_cursorIndexOfTaxOnFlag);
            _tmpSalesEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            _tmpSalesEntity.setClientId(_tmpClientId);
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _tmpSalesEntity.setAccountId(_tmpAccountId);
            final boolean _tmpIsFromPOSMode;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
            // As with invoiceGenerated, any non-zero integer means the sale came from POS mode.
            _tmpIsFromPOSMode = _tmp_7 != 0;
            _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
            final String _tmpSriLankaInvoiceDetails;
            if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
              _tmpSriLankaInvoiceDetails = null;
            } else {
              _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
            }
            _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey_12 != null) {
            // The first pass put null here, so the client is non-null only if loadClients replaced
            // that entry. A sale whose client is not found keeps a null client.
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpSalesAccountEntity;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
          }
          if (_tmpKey_13 != null) {
            _tmpSalesAccountEntity = _collectionSalesAccountEntity.get(_tmpKey_13);
          } else {
            _tmpSalesAccountEntity = null;
          }
          final ArrayList<SaleProductEntity> _tmpSaleProductsCollection;
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          // Every non-null sales key was given a list in the first pass, so the lookup finds a
          // list for it. A null key gets a fresh empty list, so this field is never null on the
          // null-key path.
          if (_tmpKey_14 != null) {
            // Rows that share the same uniqueKeySales receive the very same list instance. For
            // example, two rows with key A get one shared ArrayList, so changing one item's
            // products also changes the other's.
            _tmpSaleProductsCollection = _collectionSaleProducts.get(_tmpKey_14);
          } else {
            _tmpSaleProductsCollection = new ArrayList<SaleProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntityCollection;
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_15 != null) {
            _tmpTaxEntityCollection = _collectionTaxEntity.get(_tmpKey_15);
          } else {
            _tmpTaxEntityCollection = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntityCollection;
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntityCollection = _collectionOtherChargeEntity.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntityCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_17;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_17 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpSaleLedgerEntriesCollection;
          final String _tmpKey_18;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_18 != null) {
            // The entries are looked up by the ledger key. Sales that point to the same ledger
            // therefore share one list of ledger entries.
            _tmpSaleLedgerEntriesCollection = _collectionSaleLedgerEntries.get(_tmpKey_18);
          } else {
            _tmpSaleLedgerEntriesCollection = new ArrayList<LedgerEntryEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection;
          final String _tmpKey_19;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntityCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntityCollection;
          final String _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_20 != null) {
            _tmpLinkWithSalesReturnEntityCollection = _collectionLinkWithSalesReturnEntity.get(_tmpKey_20);
          } else {
            _tmpLinkWithSalesReturnEntityCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpSalesTransDiscount;
          final String _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_21 != null) {
            // As with the client, the discount is null unless loadDiscounts replaced the null
            // entry for this key. The same applies to the round-off on the next lookup.
            _tmpSalesTransDiscount = _collectionSalesTransDiscount.get(_tmpKey_21);
          } else {
            _tmpSalesTransDiscount = null;
          }
          final RoundOffEntity _tmpSalesTransRoundOff;
          final String _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_22 != null) {
            _tmpSalesTransRoundOff = _collectionSalesTransRoundOff.get(_tmpKey_22);
          } else {
            _tmpSalesTransRoundOff = null;
          }
          final ArrayList<AttachmentEntity> _tmpSaleAttachmentListCollection;
          final String _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_23 != null) {
            _tmpSaleAttachmentListCollection = _collectionSaleAttachmentList.get(_tmpKey_23);
          } else {
            _tmpSaleAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          // Each cursor row produces exactly one SalesAllData, even when several rows repeat the
          // same key.
          _item = new SalesAllData();
          _item.setSalesEntity(_tmpSalesEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setSalesAccountEntity(_tmpSalesAccountEntity);
          _item.setSaleProductEntities(_tmpSaleProductsCollection);
          _item.setTaxEntities(_tmpTaxEntityCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntityCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpSaleLedgerEntriesCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntityCollection);
          _item.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntityCollection);
          _item.setDiscountEntity(_tmpSalesTransDiscount);
          _item.setRoundOffEntity(_tmpSalesTransRoundOff);
          // The attachment list is assigned directly to the field instead of through a setter.
          _item.saleAttachmentList = _tmpSaleAttachmentListCollection;
          _result.add(_item);
        }
        // Reached only after every row has been built. If anything above throws, this call is
        // skipped while the outer finally still runs __db.j().
        __db.F();
        return _result;
      } finally {
        // The cursor is closed and the query released even when reading fails, and both happen
        // before __db.j() in the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }
}
