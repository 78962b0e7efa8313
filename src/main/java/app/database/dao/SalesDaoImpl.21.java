package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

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
import java.util.Date;
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

/**
 * Implementation of SalesDao over the Room database held in __db. Queries with related data run as
 * a main query followed by bulk loads of each relation, all inside one transaction.
 */
public final class SalesDaoImpl implements SalesDao {
  private final RoomDatabase __db;

  // Loads the sales of an organization by their unique keys, together with their related
  // clients, accounts, products, taxes, charges, ledgers, links, discounts, round-offs and attachments.
  @Override
  public List<SalesAllData> findAllByIdsAndOrgId(List<String> ids, long orgId) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    _sb.append("SELECT * FROM SalesEntity WHERE organizationId = ");
    _sb.append("?");
    // With two ids the finished SQL is "SELECT * FROM SalesEntity WHERE organizationId = ? AND
    // uniqueKeySales IN(?,?)".
    _sb.append(" AND uniqueKeySales IN(");
    // A null list still gets one placeholder, bound to NULL below. "uniqueKeySales IN(NULL)" never
    // matches, so a null list gives an empty result rather than malformed SQL. An empty list gives
    // "IN()", which SQLite accepts and which also matches no row.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    final String _sql = _sb.toString();
    // One argument for organizationId plus one per id. For example, three ids give four arguments:
    // organizationId at index 1 and the ids at indexes 2 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // Bind indexes are 1-based and index 1 holds organizationId, so the ids start at 2.
    _argIndex = 2;
    if (ids == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        // A null element is bound as NULL. It matches no row, because comparing with NULL is never
        // true, but it still takes up its own placeholder.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Fails fast when this blocking call is made from inside a suspending transaction, before any
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    // The main query and every related load below run in one transaction. This way the sales rows
    // and the child rows come from the same database state. Without it, a write between the main
    // query and a load could pair a sale with children that no longer match it.
    __db.beginTransaction();
    try {
      // The cursor is read twice, once to gather keys and once to build results, with a rewind in
      // between.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if the column is absent from the SELECT * result. A renamed or
        // removed SalesEntity column therefore fails here rather than reading the wrong data.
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
        final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
        final int _cursorIndexOfSriLankaInvoiceDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "sriLankaInvoiceDetails");
        // Each map is keyed by the foreign key of one relation. Single-value relations start with
        // a null value per key. List relations start with an empty list per key, so a sale with no
        // children ends up with an empty list rather than null.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionSalesAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntities = new ArrayMap<String, ArrayList<SaleProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkSales = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntities = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        // First pass: collect the keys of the related rows so they can be loaded in bulk.
        while(_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            // put with a null value records the key once. Several sales that share a client put
            // the same key again, and that client is still loaded only once.
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          // The account relation is keyed on uniqueKeyTransactionFKAccountKey, not on
          // uniqueKeyFKAccount. The lookup in the second pass must read the same column, or every
          // account lookup misses.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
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
          if (_tmpKey_2 != null) {
            // The containsKey check keeps the list already created for a repeated key. Two rows
            // with the same uniqueKeySales therefore share one list object, and both items later
            // receive that same instance.
            if (!_collectionSaleProductEntities.containsKey(_tmpKey_2)) {
              _collectionSaleProductEntities.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxEntities.containsKey(_tmpKey_3)) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          // Ledger and ledger entries are keyed on uniqueKeyFKLedger. Every other relation except
          // client and account is keyed on uniqueKeySales.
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
            if (!_collectionLinkPayment.containsKey(_tmpKey_7)) {
              _collectionLinkPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_8 != null) {
            if (!_collectionLinkSales.containsKey(_tmpKey_8)) {
              _collectionLinkSales.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_9 != null) {
            _collectionDiscountEntities.put(_tmpKey_9, null);
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_10 != null) {
            _collectionRoundOffEntity.put(_tmpKey_10, null);
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          if (_tmpKey_11 != null) {
            if (!_collectionSaleAttachment.containsKey(_tmpKey_11)) {
              _collectionSaleAttachment.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
            }
          }
        }
        // Rewinds to before the first row so the second pass, which moves with moveToNext, starts
        // again at row one. Without the rewind the cursor is already past the last row and the
        // result would be empty.
        _cursor.moveToPosition(-1);
        // The second pass reads whatever these calls leave in the maps, so all of them must run
        // before it. Each call receives the full set of keys gathered from every row, so related
        // rows are loaded per relation rather than once per sale.
        loadClients(_collectionClientEntity);
        loadAccounts(_collectionSalesAccountEntity);
        loadSaleProducts(_collectionSaleProductEntities);
        loadTaxes(_collectionTaxEntities);
        loadOtherCharges(_collectionOtherChargeEntities);
        loadLedgers(_collectionLedgerEntity);
        loadLedgerEntries(_collectionLedgerEntryEntity);
        loadPaymentLinks(_collectionLinkPayment);
        loadSalesReturnLinks(_collectionLinkSales);
        loadDiscounts(_collectionDiscountEntities);
        loadRoundOffEntities(_collectionRoundOffEntity);
        loadAttachments(_collectionSaleAttachment);
        // Capacity is set from the row count, since exactly one result item is added per row.
        final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SalesAllData _item_1;
          // The sales entity is null only when every column of the row is null.
          final SalesEntity _tmpSalesEntity;
          if (!(_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails))) {
            _tmpSalesEntity = new SalesEntity();
            // Primitive columns such as salesId, amounts, flags and ids are read without a null
            // check. Only the text and date columns map NULL to null.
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
            if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
              _tmpUniqueKeyFKSaleAccountKey = null;
            } else {
              _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            }
            // The value from uniqueKeyTransactionFKAccountKey is stored through
            // setUniqueKeyFKSaleAccountKey. This is the same column that keyed the account lookup.
            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            final Date _tmpCreateDate;
            // Each date column goes through its own converter: createDate uses DateConverter,
            // deviceCreatedDate uses DeviceDateConverter and serverModifiedDate uses
            // ServerDateConverter. poDate and dueDate both use DueDateConverter. A change to how
            // one of these columns is stored needs the matching converter.
            _tmpCreateDate = DateConverter.convert(_tmp);
            _tmpSalesEntity.setCreateDate(_tmpCreateDate);
            _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            final boolean _tmpInvoiceGenerated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            // Stored as an integer. Any nonzero value reads as true, so 1 and 2 both give true,
            // and only 0 gives false.
            _tmpInvoiceGenerated = _tmp_1 != 0;
            _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
            _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
            // enable and pushFlag are passed on as raw ints, not turned into booleans, so values
            // other than 0 and 1 reach the entity unchanged.
            _tmpSalesEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpSalesEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            final Date _tmpDeviceCreatedDate;
            _tmpDeviceCreatedDate = DeviceDateConverter.convert(_tmp_2);
            _tmpSalesEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            final Date _tmpServerModifiedDate;
            _tmpServerModifiedDate = ServerDateConverter.convert(_tmp_3);
            _tmpSalesEntity.setServerModifiedDate(_tmpServerModifiedDate);
            _tmpSalesEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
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
            final Date _tmpPoDate;
            _tmpPoDate = DueDateConverter.convert(_tmp_4);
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
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDueDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
            }
            final Date _tmpDueDate;
            _tmpDueDate = DueDateConverter.convert(_tmp_5);
            _tmpSalesEntity.setDueDate(_tmpDueDate);
            _tmpSalesEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
            _tmpSalesEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpSalesEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpSalesEntity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
            _tmpSalesEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
            final boolean _tmpIsFromPOSMode;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
            // Same integer-to-boolean rule as invoiceGenerated: only 0 gives false.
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
          // The second pass must derive each key from the same column as the first pass. A key
          // read from a different column would find no entry and return null or a missing list.
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          final ClientEntity _tmpClientEntity;
          if (_tmpKey_12 != null) {
            // If the loader left the placeholder in place, get returns null, so a sale whose
            // client row was not found keeps a null client. A null key also gives a null client
            // without touching the map.
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
          }
          final AccountsEntity _tmpSalesAccountEntity;
          if (_tmpKey_13 != null) {
            _tmpSalesAccountEntity = _collectionSalesAccountEntity.get(_tmpKey_13);
          } else {
            _tmpSalesAccountEntity = null;
          }
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final ArrayList<SaleProductEntity> _tmpSaleProductEntitiesCollection;
          if (_tmpKey_14 != null) {
            // A non-null key always has a list here, because the first pass created one for every
            // non-null uniqueKeySales.
            _tmpSaleProductEntitiesCollection = _collectionSaleProductEntities.get(_tmpKey_14);
          } else {
            // A row with a null uniqueKeySales gets a fresh empty list that is not shared with any
            // other row.
            _tmpSaleProductEntitiesCollection = new ArrayList<SaleProductEntity>();
          }
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          if (_tmpKey_15 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final String _tmpKey_17;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          final LedgerEntity _tmpLedgerEntity;
          if (_tmpKey_17 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          final String _tmpKey_18;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          if (_tmpKey_18 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          final String _tmpKey_19;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkPayment.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final String _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntitiesCollection;
          if (_tmpKey_20 != null) {
            _tmpLinkWithSalesReturnEntitiesCollection = _collectionLinkSales.get(_tmpKey_20);
          } else {
            _tmpLinkWithSalesReturnEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final String _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final DiscountEntity _tmpDiscountEntity;
          if (_tmpKey_21 != null) {
            _tmpDiscountEntity = _collectionDiscountEntities.get(_tmpKey_21);
          } else {
            _tmpDiscountEntity = null;
          }
          final String _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (_tmpKey_22 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_22);
          } else {
            _tmpRoundOffEntity = null;
          }
          final String _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
          }
          final ArrayList<AttachmentEntity> _tmpSaleAttachmentCollection;
          if (_tmpKey_23 != null) {
            _tmpSaleAttachmentCollection = _collectionSaleAttachment.get(_tmpKey_23);
          } else {
            _tmpSaleAttachmentCollection = new ArrayList<AttachmentEntity>();
          }
          _item_1 = new SalesAllData();
          // A null sales entity is still added as an item, with its relations filled from the same
          // row's keys. The result therefore has exactly one item per cursor row.
          _item_1.setSalesEntity(_tmpSalesEntity);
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
          // Attachments are assigned to the field directly, while every other relation goes
          // through a setter.
          _item_1.saleAttachmentList = _tmpSaleAttachmentCollection;
          _result.add(_item_1);
        }
        // Marks the transaction successful only after every row has been built. An exception in
        // any load or in either pass skips this line, and the transaction is rolled back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends. After
        // release the statement may be handed out again for another query, so it must not be
        // touched afterwards.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Runs on every path. It commits if setTransactionSuccessful was reached and otherwise rolls
      // back, even though this method only reads.
      __db.endTransaction();
    }
  }
}
