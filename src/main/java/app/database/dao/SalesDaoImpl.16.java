package app.database.dao;

import android.database.Cursor;
import androidx.collection.ArrayMap;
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

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

import dbutil.CursorUtil;
import dbutil.DbUtil;

import java.util.ArrayList;

import room.RoomDatabase;
import room.RoomSQLiteQuery;

/**
 * This is the data access for sales. The method reads a sale in two passes over one cursor: the
 * first collects the keys of related records, and the second maps the row and attaches the loaded
 * relations.
 */
public final class SalesDaoImpl implements SalesDao {
  private final RoomDatabase __db;

  /**
   * Loads one sale of an organization by its unique key, together with all its related
   * records, inside a single transaction. Returns null when no such sale exists.
   */
  @Override
  public SalesAllData getSalesAllDataByUniqueKey(String uniqueKeySales, long organizationId) {
    // The second argument is the number of bind parameters and must match the two placeholders.
    final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM SalesEntity WHERE uniqueKeySales = ? AND organizationId = ?", 2);
    // A null key binds SQL NULL, and "uniqueKeySales = NULL" is never true in SQL, so a null key
    // matches no row and the method returns null.
    if (uniqueKeySales == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, uniqueKeySales);
    }
    stmt.bindLong(2, organizationId);
    // A call from the main thread is refused here, before the transaction starts or the query
    // runs.
    __db.assertNotMainThread();
    // The sales row and all relation loads run in one transaction, so the related records are read
    // against the same state of the database as the row.
    __db.beginTransaction();
    try {
      final Cursor cursor = DbUtil.query(__db, stmt, true, null);
      try {
        // Column positions are resolved once by name, so the column order of SELECT * does not
        // matter. A column missing from the table throws here.
        final int salesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesId");
        final int salesFormatNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "salesFormatNumber");
        final int uniqueKeySalesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeySales");
        final int uniqueKeyFKAccountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKAccount");
        final int uniqueKeyFKClientIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKClient");
        final int uniqueKeyFKLedgerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyFKLedger");
        // The column is named uniqueKeyTransactionFKAccountKey, while the index, the local and the
        // setter use the FKSaleAccountKey name. A rename on either side must keep this pair
        // together, because getColumnIndexOrThrow throws when the column is absent.
        final int uniqueKeyFKSaleAccountKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueKeyTransactionFKAccountKey");
        final int createDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createDate");
        final int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int productAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productAmount");
        final int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
        final int invoiceGeneratedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceGenerated");
        final int organizationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "organizationId");
        final int enableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enable");
        final int pushFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pushFlag");
        final int deviceCreatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceCreatedDate");
        final int serverModifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "serverModifiedDate");
        final int discountOnFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "discountOnFlag");
        final int uniqueFKEstimateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueFKEstimate");
        final int headerInvoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "headerInvoice");
        final int footerInvoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "footerInvoice");
        final int notesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
        final int invoiceRefNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "invoiceRefNo");
        final int poNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poNumber");
        final int poDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poDate");
        final int termAndConditionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termAndCondition");
        final int userCustomFieldsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userCustomFields");
        final int dueDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDate");
        final int dueDateFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dueDateFlag");
        final int taxTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxType");
        final int taxOnFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taxOnFlag");
        final int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientId");
        final int accountIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountId");
        final int isFromPOSModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFromPOSMode");
        final int sriLankaInvoiceDetailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sriLankaInvoiceDetails");
        // There is one map per relation, keyed by the column that links it to the sale.
        // Single-record relations start with null values and list relations with empty lists, and
        // the loaders below fill them in place.
        final ArrayMap<String, ClientEntity> _collectionClients = new ArrayMap<>();
        final ArrayMap<String, AccountsEntity> _collectionAccount = new ArrayMap<>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProducts = new ArrayMap<>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxes = new ArrayMap<>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharges = new ArrayMap<>();
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionPayments = new ArrayMap<>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionSalesReturn = new ArrayMap<>();
        final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachment = new ArrayMap<>();
        // First pass: collect the keys of all related records.
        while (cursor.moveToNext()) {
          final String _tmpKey;
          if (cursor.isNull(uniqueKeyFKClientIndex)) {
            _tmpKey = null;
          } else {
            _tmpKey = cursor.getString(uniqueKeyFKClientIndex);
          }
          if (_tmpKey != null) {
            // Only the key is registered here. A repeated key overwrites the null placeholder with
            // another null, so duplicates collapse into one lookup.
            _collectionClients.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          // The account relation is keyed by the uniqueKeyTransactionFKAccountKey column, not by
          // uniqueKeyFKAccount. The account attached to the result therefore follows that column.
          if (cursor.isNull(uniqueKeyFKSaleAccountKeyIndex)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = cursor.getString(uniqueKeyFKSaleAccountKeyIndex);
          }
          if (_tmpKey_1 != null) {
            _collectionAccount.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check keeps a list already created for the same key instead of
            // replacing it.
            if (!_collectionSaleProducts.containsKey(_tmpKey_2)) {
              _collectionSaleProducts.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
            }
          }
          final String _tmpKey_3;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxes.containsKey(_tmpKey_3)) {
              _collectionTaxes.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherCharges.containsKey(_tmpKey_4)) {
              _collectionOtherCharges.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = cursor.getString(uniqueKeyFKLedgerIndex);
          }
          if (_tmpKey_5 != null) {
            _collectionLedger.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          // Ledger entries are grouped by the ledger key, not by the sales key, so the list holds
          // the entries of the linked ledger. A sale without a ledger key gets an empty list.
          if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = cursor.getString(uniqueKeyFKLedgerIndex);
          }
          if (_tmpKey_6 != null) {
            if (!_collectionLedgerEntry.containsKey(_tmpKey_6)) {
              _collectionLedgerEntry.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_7;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_7 != null) {
            if (!_collectionPayments.containsKey(_tmpKey_7)) {
              _collectionPayments.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_8 != null) {
            if (!_collectionSalesReturn.containsKey(_tmpKey_8)) {
              _collectionSalesReturn.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_9;
          // Discount and round-off are single records keyed by the sales key itself, so each sale
          // carries at most one of each here.
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_9 != null) {
            _collectionDiscount.put(_tmpKey_9, null);
          }
          final String _tmpKey_10;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_10 != null) {
            _collectionRoundOff.put(_tmpKey_10, null);
          }
          final String _tmpKey_11;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_11 != null) {
            if (!_collectionAttachment.containsKey(_tmpKey_11)) {
              _collectionAttachment.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // This rewinds to before the first row so the cursor can be read again after the first
        // pass.
        cursor.moveToPosition(-1);
        // The loaders must run after the first pass, which filled the maps with keys. They must
        // also run before the mapping below, which reads the loaded values back out of the same
        // maps.
        loadClients(_collectionClients);
        loadAccounts(_collectionAccount);
        loadSaleProducts(_collectionSaleProducts);
        loadTaxes(_collectionTaxes);
        loadOtherCharges(_collectionOtherCharges);
        loadLedgers(_collectionLedger);
        loadLedgerEntries(_collectionLedgerEntry);
        loadPaymentLinks(_collectionPayments);
        loadSalesReturnLinks(_collectionSalesReturn);
        loadDiscounts(_collectionDiscount);
        loadRoundOffEntities(_collectionRoundOff);
        loadAttachments(_collectionAttachment);
        final SalesAllData _result;
        // Only the first row is mapped, and zero rows return null. If more rows match, their keys
        // were still collected and their relations loaded, but only the first row reaches the
        // result.
        if (cursor.moveToFirst()) {
          final SalesEntity _tmpSalesEntity;
          final boolean _tmpIsNull;
          _tmpIsNull = cursor.isNull(salesIdIndex);
          final boolean _tmpIsNull_1;
          _tmpIsNull_1 = cursor.isNull(salesFormatNumberIndex);
          final boolean _tmpIsNull_2;
          _tmpIsNull_2 = cursor.isNull(uniqueKeySalesIndex);
          final boolean _tmpIsNull_3;
          _tmpIsNull_3 = cursor.isNull(uniqueKeyFKAccountIndex);
          final boolean _tmpIsNull_4;
          _tmpIsNull_4 = cursor.isNull(uniqueKeyFKClientIndex);
          final boolean _tmpIsNull_5;
          _tmpIsNull_5 = cursor.isNull(uniqueKeyFKLedgerIndex);
          final boolean _tmpIsNull_6;
          _tmpIsNull_6 = cursor.isNull(uniqueKeyFKSaleAccountKeyIndex);
          final boolean _tmpIsNull_7;
          _tmpIsNull_7 = cursor.isNull(createDateIndex);
          final boolean _tmpIsNull_8;
          _tmpIsNull_8 = cursor.isNull(amountIndex);
          final boolean _tmpIsNull_9;
          _tmpIsNull_9 = cursor.isNull(productAmountIndex);
          final boolean _tmpIsNull_10;
          _tmpIsNull_10 = cursor.isNull(balanceIndex);
          final boolean _tmpIsNull_11;
          _tmpIsNull_11 = cursor.isNull(invoiceGeneratedIndex);
          final boolean _tmpIsNull_12;
          _tmpIsNull_12 = cursor.isNull(organizationIdIndex);
          final boolean _tmpIsNull_13;
          _tmpIsNull_13 = cursor.isNull(enableIndex);
          final boolean _tmpIsNull_14;
          _tmpIsNull_14 = cursor.isNull(pushFlagIndex);
          final boolean _tmpIsNull_15;
          _tmpIsNull_15 = cursor.isNull(deviceCreatedDateIndex);
          final boolean _tmpIsNull_16;
          _tmpIsNull_16 = cursor.isNull(serverModifiedDateIndex);
          final boolean _tmpIsNull_17;
          _tmpIsNull_17 = cursor.isNull(discountOnFlagIndex);
          final boolean _tmpIsNull_18;
          _tmpIsNull_18 = cursor.isNull(uniqueFKEstimateIndex);
          final boolean _tmpIsNull_19;
          _tmpIsNull_19 = cursor.isNull(headerInvoiceIndex);
          final boolean _tmpIsNull_20;
          _tmpIsNull_20 = cursor.isNull(footerInvoiceIndex);
          final boolean _tmpIsNull_21;
          _tmpIsNull_21 = cursor.isNull(notesIndex);
          final boolean _tmpIsNull_22;
          _tmpIsNull_22 = cursor.isNull(invoiceRefNoIndex);
          final boolean _tmpIsNull_23;
          _tmpIsNull_23 = cursor.isNull(poNumberIndex);
          final boolean _tmpIsNull_24;
          _tmpIsNull_24 = cursor.isNull(poDateIndex);
          final boolean _tmpIsNull_25;
          _tmpIsNull_25 = cursor.isNull(termAndConditionIndex);
          final boolean _tmpIsNull_26;
          _tmpIsNull_26 = cursor.isNull(userCustomFieldsIndex);
          final boolean _tmpIsNull_27;
          _tmpIsNull_27 = cursor.isNull(dueDateIndex);
          final boolean _tmpIsNull_28;
          _tmpIsNull_28 = cursor.isNull(dueDateFlagIndex);
          final boolean _tmpIsNull_29;
          _tmpIsNull_29 = cursor.isNull(taxTypeIndex);
          final boolean _tmpIsNull_30;
          _tmpIsNull_30 = cursor.isNull(taxOnFlagIndex);
          final boolean _tmpIsNull_31;
          _tmpIsNull_31 = cursor.isNull(clientIdIndex);
          final boolean _tmpIsNull_32;
          _tmpIsNull_32 = cursor.isNull(accountIdIndex);
          final boolean _tmpIsNull_33;
          _tmpIsNull_33 = cursor.isNull(isFromPOSModeIndex);
          final boolean _tmpIsNull_34;
          _tmpIsNull_34 = cursor.isNull(sriLankaInvoiceDetailsIndex);
          // A row whose columns are all null yields no sales entity.
          if (_tmpIsNull && _tmpIsNull_1 && _tmpIsNull_2 && _tmpIsNull_3 && _tmpIsNull_4 && _tmpIsNull_5 && _tmpIsNull_6 && _tmpIsNull_7 && _tmpIsNull_8 && _tmpIsNull_9 && _tmpIsNull_10 && _tmpIsNull_11 && _tmpIsNull_12 && _tmpIsNull_13 && _tmpIsNull_14 && _tmpIsNull_15 && _tmpIsNull_16 && _tmpIsNull_17 && _tmpIsNull_18 && _tmpIsNull_19 && _tmpIsNull_20 && _tmpIsNull_21 && _tmpIsNull_22 && _tmpIsNull_23 && _tmpIsNull_24 && _tmpIsNull_25 && _tmpIsNull_26 && _tmpIsNull_27 && _tmpIsNull_28 && _tmpIsNull_29 && _tmpIsNull_30 && _tmpIsNull_31 && _tmpIsNull_32 && _tmpIsNull_33 && _tmpIsNull_34) {
            // The result is still built with its relations in this case; only the sales entity is
            // null.
            _tmpSalesEntity = null;
          } else {
            _tmpSalesEntity = new SalesEntity();
            final long _tmpSalesId;
            // Numeric and flag columns are read without a null check, unlike the text columns, so
            // a stored null does not surface as null in the entity.
            _tmpSalesId = cursor.getLong(salesIdIndex);
            _tmpSalesEntity.setSalesId(_tmpSalesId);
            final String _tmpSalesFormatNumber;
            if (cursor.isNull(salesFormatNumberIndex)) {
              _tmpSalesFormatNumber = null;
            } else {
              _tmpSalesFormatNumber = cursor.getString(salesFormatNumberIndex);
            }
            _tmpSalesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
            final String _tmpUniqueKeySales;
            if (cursor.isNull(uniqueKeySalesIndex)) {
              _tmpUniqueKeySales = null;
            } else {
              _tmpUniqueKeySales = cursor.getString(uniqueKeySalesIndex);
            }
            _tmpSalesEntity.setUniqueKeySales(_tmpUniqueKeySales);
            final String _tmpUniqueKeyFKAccount;
            if (cursor.isNull(uniqueKeyFKAccountIndex)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = cursor.getString(uniqueKeyFKAccountIndex);
            }
            _tmpSalesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (cursor.isNull(uniqueKeyFKClientIndex)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = cursor.getString(uniqueKeyFKClientIndex);
            }
            _tmpSalesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = cursor.getString(uniqueKeyFKLedgerIndex);
            }
            _tmpSalesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKSaleAccountKey;
            if (cursor.isNull(uniqueKeyFKSaleAccountKeyIndex)) {
              _tmpUniqueKeyFKSaleAccountKey = null;
            } else {
              _tmpUniqueKeyFKSaleAccountKey = cursor.getString(uniqueKeyFKSaleAccountKeyIndex);
            }
            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
            final String _tmp;
            if (cursor.isNull(createDateIndex)) {
              _tmp = null;
            } else {
              _tmp = cursor.getString(createDateIndex);
            }
            // Dates are stored as text and parsed per column. createDate, deviceCreatedDate and
            // serverModifiedDate each use their own converter, while poDate and dueDate share
            // DueDateConverter; a null string is handed to the converter as is.
            _tmpSalesEntity.setCreateDate(DateConverter.toDate(_tmp));
            final double _tmpAmount;
            _tmpAmount = cursor.getDouble(amountIndex);
            _tmpSalesEntity.setAmount(_tmpAmount);
            final double _tmpProductAmount;
            _tmpProductAmount = cursor.getDouble(productAmountIndex);
            _tmpSalesEntity.setProductAmount(_tmpProductAmount);
            final double _tmpBalance;
            _tmpBalance = cursor.getDouble(balanceIndex);
            _tmpSalesEntity.setBalance(_tmpBalance);
            final boolean _tmpInvoiceGenerated;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(invoiceGeneratedIndex);
            // Booleans are stored as integers. Any non-zero value reads as true, so 2 or -1 give
            // true and only 0 gives false.
            _tmpInvoiceGenerated = _tmp_1 != 0;
            _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
            final long _tmpOrganizationId;
            _tmpOrganizationId = cursor.getLong(organizationIdIndex);
            _tmpSalesEntity.setOrganizationId(_tmpOrganizationId);
            final int _tmpEnable;
            _tmpEnable = cursor.getInt(enableIndex);
            _tmpSalesEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = cursor.getInt(pushFlagIndex);
            _tmpSalesEntity.setPushFlag(_tmpPushFlag);
            final String _tmp_2;
            if (cursor.isNull(deviceCreatedDateIndex)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getString(deviceCreatedDateIndex);
            }
            _tmpSalesEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
            final String _tmp_3;
            if (cursor.isNull(serverModifiedDateIndex)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = cursor.getString(serverModifiedDateIndex);
            }
            _tmpSalesEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = cursor.getInt(discountOnFlagIndex);
            _tmpSalesEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final String _tmpUniqueFKEstimate;
            if (cursor.isNull(uniqueFKEstimateIndex)) {
              _tmpUniqueFKEstimate = null;
            } else {
              _tmpUniqueFKEstimate = cursor.getString(uniqueFKEstimateIndex);
            }
            _tmpSalesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
            final String _tmpHeaderInvoice;
            if (cursor.isNull(headerInvoiceIndex)) {
              _tmpHeaderInvoice = null;
            } else {
              _tmpHeaderInvoice = cursor.getString(headerInvoiceIndex);
            }
            _tmpSalesEntity.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            if (cursor.isNull(footerInvoiceIndex)) {
              _tmpFooterInvoice = null;
            } else {
              _tmpFooterInvoice = cursor.getString(footerInvoiceIndex);
            }
            _tmpSalesEntity.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpNotes;
            if (cursor.isNull(notesIndex)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = cursor.getString(notesIndex);
            }
            _tmpSalesEntity.setNotes(_tmpNotes);
            final String _tmpInvoiceRefNo;
            if (cursor.isNull(invoiceRefNoIndex)) {
              _tmpInvoiceRefNo = null;
            } else {
              _tmpInvoiceRefNo = cursor.getString(invoiceRefNoIndex);
            }
            _tmpSalesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
            final String _tmpPoNumber;
            if (cursor.isNull(poNumberIndex)) {
              _tmpPoNumber = null;
            } else {
              _tmpPoNumber = cursor.getString(poNumberIndex);
            }
            _tmpSalesEntity.setPoNumber(_tmpPoNumber);
            final String _tmp_4;
            if (cursor.isNull(poDateIndex)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = cursor.getString(poDateIndex);
            }
            _tmpSalesEntity.setPoDate(DueDateConverter.toDate(_tmp_4));
            final String _tmpTermAndCondition;
            if (cursor.isNull(termAndConditionIndex)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = cursor.getString(termAndConditionIndex);
            }
            _tmpSalesEntity.setTermAndCondition(_tmpTermAndCondition);
            final String _tmpUserCustomFields;
            if (cursor.isNull(userCustomFieldsIndex)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = cursor.getString(userCustomFieldsIndex);
            }
            _tmpSalesEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmp_5;
            if (cursor.isNull(dueDateIndex)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = cursor.getString(dueDateIndex);
            }
            _tmpSalesEntity.setDueDate(DueDateConverter.toDate(_tmp_5));
            final int _tmpDueDateFlag;
            _tmpDueDateFlag = cursor.getInt(dueDateFlagIndex);
            _tmpSalesEntity.setDueDateFlag(_tmpDueDateFlag);
            final int _tmpTaxType;
            _tmpTaxType = cursor.getInt(taxTypeIndex);
            _tmpSalesEntity.setTaxType(_tmpTaxType);
            final int _tmpTaxOnFlag;
            _tmpTaxOnFlag = cursor.getInt(taxOnFlagIndex);
            _tmpSalesEntity.setTaxOnFlag(_tmpTaxOnFlag);
            final long _tmpClientId;
            _tmpClientId = cursor.getLong(clientIdIndex);
            _tmpSalesEntity.setClientId(_tmpClientId);
            final long _tmpAccountId;
            _tmpAccountId = cursor.getLong(accountIdIndex);
            _tmpSalesEntity.setAccountId(_tmpAccountId);
            final boolean _tmpIsFromPOSMode;
            final int _tmp_6;
            _tmp_6 = cursor.getInt(isFromPOSModeIndex);
            _tmpIsFromPOSMode = _tmp_6 != 0;
            // The isFromPOSMode column is written through setFromPOSMode, so a rename must follow
            // this setter name.
            _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
            final String _tmpSriLankaInvoiceDetails;
            if (cursor.isNull(sriLankaInvoiceDetailsIndex)) {
              _tmpSriLankaInvoiceDetails = null;
            } else {
              _tmpSriLankaInvoiceDetails = cursor.getString(sriLankaInvoiceDetailsIndex);
            }
            _tmpSalesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_12;
          if (cursor.isNull(uniqueKeyFKClientIndex)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = cursor.getString(uniqueKeyFKClientIndex);
          }
          if (_tmpKey_12 != null) {
            // The value is whatever the loader left in the map. It stays null when no client was
            // filled in for this key.
            _tmpClientEntity = _collectionClients.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpAccountsEntity;
          final String _tmpKey_13;
          if (cursor.isNull(uniqueKeyFKSaleAccountKeyIndex)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = cursor.getString(uniqueKeyFKSaleAccountKeyIndex);
          }
          if (_tmpKey_13 != null) {
            _tmpAccountsEntity = _collectionAccount.get(_tmpKey_13);
          } else {
            _tmpAccountsEntity = null;
          }
          final ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
          final String _tmpKey_14;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_14 != null) {
            // A null sales key yields a fresh empty list, so a missing key never leaves this list
            // property null.
            _tmpSaleProductEntitiesCollection = _collectionSaleProducts.get(_tmpKey_14);
          } else {
            _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          final String _tmpKey_15;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_15 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxes.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          final String _tmpKey_16;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherCharges.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_17;
          if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = cursor.getString(uniqueKeyFKLedgerIndex);
          }
          if (_tmpKey_17 != null) {
            _tmpLedgerEntity = _collectionLedger.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          final String _tmpKey_18;
          if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = cursor.getString(uniqueKeyFKLedgerIndex);
          }
          if (_tmpKey_18 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntry.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          final String _tmpKey_19;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionPayments.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          // Sales returns use the same LinkWithPaymentEntity type as payments but come from a
          // separate map and loader, which keeps the two lists apart.
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection;
          final String _tmpKey_20;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_20 != null) {
            _tmpLinkWithSalesReturnEntitiesCollection = _collectionSalesReturn.get(_tmpKey_20);
          } else {
            _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          final String _tmpKey_21;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_21 != null) {
            _tmpDiscountEntity = _collectionDiscount.get(_tmpKey_21);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          final String _tmpKey_22;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_22 != null) {
            _tmpRoundOffEntity = _collectionRoundOff.get(_tmpKey_22);
          } else {
            _tmpRoundOffEntity = null;
          }
          final ArrayList<AttachmentEntity> _tmpAttachmentEntityCollection;
          final String _tmpKey_23;
          if (cursor.isNull(uniqueKeySalesIndex)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = cursor.getString(uniqueKeySalesIndex);
          }
          if (_tmpKey_23 != null) {
            _tmpAttachmentEntityCollection = _collectionAttachment.get(_tmpKey_23);
          } else {
            _tmpAttachmentEntityCollection = new ArrayList<AttachmentEntity>();
          }
          _result = new SalesAllData();
          _result.setSalesEntity(_tmpSalesEntity);
          _result.setClientEntity(_tmpClientEntity);
          _result.setSalesAccountEntity(_tmpAccountsEntity);
          _result.setSaleProductEntities(_tmpSaleProductEntitiesCollection);
          _result.setTaxEntities(_tmpTaxEntitiesCollection);
          _result.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _result.setLedgerEntity(_tmpLedgerEntity);
          _result.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _result.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntitiesCollection);
          _result.setDiscountEntity(_tmpDiscountEntity);
          _result.setRoundOffEntity(_tmpRoundOffEntity);
          // The attachment list is assigned to the field directly rather than through a setter.
          _result.saleAttachmentList = _tmpAttachmentEntityCollection;
        } else {
          _result = null;
        }
        // The transaction is marked successful before returning so endTransaction commits. If
        // anything above throws, the transaction ends without this mark.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally ends the
        // transaction.
        cursor.close();
        // Release hands the statement back to its pool, so it must not be used after this.
        stmt.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
