package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DbUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.converter.DateConverter;
import app.database.converter.DeviceDateConverter;
import app.database.converter.DueDateConverter;
import app.database.converter.ServerDateConverter;

import android.database.Cursor;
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
import java.util.List;

/**
 * Reads sales together with their related rows, and deletes sales by their unique key. All
 * database work goes through __db.
 */
public final class SalesDaoImpl implements SalesDao {
  private final RoomDatabase __db;

  /**
   * Returns every sale whose uniqueKeySales is NULL or empty, each wrapped in a SalesAllData with
   * its related rows attached. It makes two passes over one cursor. The first gathers the keys of
   * related rows. The second builds the results from the loaded maps.
   */
  @Override
  public List<SalesAllData> findAll() {
    // The relation maps below are keyed by this same uniqueKeySales column. For these rows, a
    // sale-keyed relation either falls back to a fresh value (NULL key) or shares one map entry
    // with every other row holding the same key.
    final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeySales IS NULL OR uniqueKeySales = ''";
    // Zero bind arguments, since the query text contains no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = DbUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfSalesId = CursorUtil.e(_cursor, "salesId");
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
        // One map per relation, keyed by the column value that links it to the sale. The
        // single-row maps hold one entity per key, and the list maps hold many.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntity = new ArrayMap<String, ArrayList<SaleProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithSalesReturnEntity = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect the keys of all related rows so they can be loaded in batches.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            // The containsKey check keeps each key once, so a client shared by many sales is
            // requested only once. An entry that is already seeded is never replaced.
            if (!_collectionClientEntity.containsKey(_tmpKey)) {
              _collectionClientEntity.put(_tmpKey, null);
            }
          }
          final String _tmpKey_1;
          // The sale account is looked up by uniqueKeyTransactionFKAccountKey, not by
          // uniqueKeyFKAccount. The latter is copied onto the entity but drives no lookup.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionAccountEntity.containsKey(_tmpKey_1)) {
              _collectionAccountEntity.put(_tmpKey_1, null);
            }
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          // List-valued relations are seeded with an empty list, while single-row relations below
          // are seeded with null.
          if (_tmpKey_2 != null) {
            if (!_collectionSaleProductEntity.containsKey(_tmpKey_2)) {
              _collectionSaleProductEntity.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxEntity.containsKey(_tmpKey_3)) {
              _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntity.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntity.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionLedgerEntity.containsKey(_tmpKey_5)) {
              _collectionLedgerEntity.put(_tmpKey_5, null);
            }
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_6 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_6)) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_7 != null) {
            if (!_collectionLinkWithPaymentEntity.containsKey(_tmpKey_7)) {
              _collectionLinkWithPaymentEntity.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_8 != null) {
            if (!_collectionLinkWithSalesReturnEntity.containsKey(_tmpKey_8)) {
              _collectionLinkWithSalesReturnEntity.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_9 != null) {
            if (!_collectionDiscountEntity.containsKey(_tmpKey_9)) {
              _collectionDiscountEntity.put(_tmpKey_9, null);
            }
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_10 != null) {
            if (!_collectionRoundOffEntity.containsKey(_tmpKey_10)) {
              _collectionRoundOffEntity.put(_tmpKey_10, null);
            }
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_11 != null) {
            if (!_collectionSaleAttachmentList.containsKey(_tmpKey_11)) {
              _collectionSaleAttachmentList.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // Rewinds to before the first row so the second pass starts again at row 0. Without this,
        // the next moveToNext returns false and the method returns an empty list.
        _cursor.moveToPosition(-1);
        // All loads must finish before the second pass, which only reads these maps. The key set
        // of each map is exactly the set of keys its loader is given.
        loadClients(_collectionClientEntity);
        loadAccounts(_collectionAccountEntity);
        loadSaleProducts(_collectionSaleProductEntity);
        loadTaxes(_collectionTaxEntity);
        loadOtherCharges(_collectionOtherChargeEntity);
        loadLedgers(_collectionLedgerEntity);
        loadLedgerEntries(_collectionLedgerEntryEntity);
        loadLinksByLedgerEntry(_collectionLinkWithPaymentEntity);
        loadLinksByPaymentEntry(_collectionLinkWithSalesReturnEntity);
        loadDiscounts(_collectionDiscountEntity);
        loadRoundOffEntities(_collectionRoundOffEntity);
        loadAttachments(_collectionSaleAttachmentList);
        // The capacity comes from the row count because the list holds one SalesAllData per row,
        // even when its sale entity is null.
        final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SalesAllData _item;
          final SalesEntity _tmpSalesEntity;
          // The sale itself is null only when every one of its columns is null.
          if (!(_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails))) {
            _tmpSalesEntity = new SalesEntity();
            _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // Each date column goes through its own converter: createDate, deviceCreatedDate and
            // serverModifiedDate each have one, while poDate and dueDate share DueDateConverter.
            // Keep each column paired with its converter.
            _tmpSalesEntity.setCreateDate(DateConverter.toDate(_tmp));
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Stored as an integer, where any nonzero value reads as true. For example, 1 or 2
            // becomes true, and 0 becomes false.
            _tmpInvoiceGenerated = _tmp_1 != 0;
            _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
            _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpSalesEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpSalesEntity.setPushFlag(_tmpPushFlag);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpSalesEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpSalesEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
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
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfPoDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
            }
            _tmpSalesEntity.setPoDate(DueDateConverter.toDate(_tmp_4));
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
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
            }
            _tmpSalesEntity.setDueDate(DueDateConverter.toDate(_tmp_5));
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
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
            _tmpIsFromPOSMode = _tmp_6 != 0;
            _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
            final String _tmpSriLankaInvoiceDetails;
            if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
              _tmpSriLankaInvoiceDetails = null;
            } else {
              _tmpSriLankaInvoiceDetails = _cursor.getString(_cursorIndexOfSriLankaInvoiceDetails);
            }
            _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
          } else {
            _tmpSalesEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          // A NULL foreign key gives a null client without touching the map. The same holds for
          // the account, ledger, discount and round-off lookups.
          if (_tmpKey_12 != null) {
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
            _tmpSalesAccountEntity = _collectionAccountEntity.get(_tmpKey_13);
          } else {
            _tmpSalesAccountEntity = null;
          }
          final ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          // A NULL sale key yields a new empty list here instead of a map lookup. Rows with the
          // same non-null key receive the same list instance from the map, not copies.
          if (_tmpKey_14 != null) {
            _tmpSaleProductEntitiesCollection = _collectionSaleProductEntity.get(_tmpKey_14);
          } else {
            _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_15 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxEntity.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntity.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          // Both the ledger and its entries are looked up by uniqueKeyFKLedger, not by the sale
          // key.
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
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          final String _tmpKey_18;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_18 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          // Both link lists are keyed by uniqueKeySales. They differ only in which loader filled
          // their map, loadLinksByLedgerEntry or loadLinksByPaymentEntry.
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          final String _tmpKey_19;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection;
          final String _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_20 != null) {
            _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkWithSalesReturnEntity.get(_tmpKey_20);
          } else {
            _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          final String _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_21 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_21);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          final String _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_22 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
          } else {
            _tmpRoundOffEntity = null;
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
          _item = new SalesAllData();
          _item.setSalesEntity(_tmpSalesEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setSalesAccountEntity(_tmpSalesAccountEntity);
          _item.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // Attachments are assigned through the field directly, unlike the other relations, which
          // use setters.
          _item.saleAttachmentList = _tmpSaleAttachmentListCollection;
          _result.add(_item);
        }
        __db.F();
        // The return happens inside the inner try, so the cursor is closed and the statement
        // released before the outer finally runs. This holds whether the read succeeds or throws.
        return _result;
      } finally {
        _cursor.close();
        // Releasing hands back the query object acquired above, so it must not be used after this
        // point.
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }

  /**
   * Deletes every sale whose uniqueKeySales appears in ids and returns the number of rows removed.
   */
  @Override
  public int countByIds(List<String> ids) {
    __db.d();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SalesEntity WHERE uniqueKeySales IN(");
    // A null list still gets one placeholder, which is bound to NULL below. An IN test against
    // NULL is never true, so nothing is deleted and 0 is returned. A list of two keys builds
    // "IN(?,?)".
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement can only be compiled after the placeholders are appended, because its text
    // depends on the input size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Bind indexes are 1-based and advance once per element, so the nth element fills the nth
    // placeholder.
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        // A null element binds NULL, which equals no key and so removes nothing. The other
        // elements in the list are still applied.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.e();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.F();
      return _result;
    } finally {
      __db.j();
    }
  }
}
