package app.database.dao;

import room.RoomDatabase;
import room.RoomSQLiteQuery;
import roomutil.CursorUtil;
import roomutil.DbUtil;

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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import converter.DateConverter;
import converter.DeviceDateConverter;
import converter.DueDateConverter;
import converter.ServerDateConverter;

/**
 * Implements SalesDao against the __db field. The only query here reads sales rows and then
 * attaches each row's related records, which are looked up by key.
 */
public final class SalesDaoImpl implements SalesDao {
    private final RoomDatabase __db;

    // Reads the sales rows with the given unique key, then loads each sale's related records into maps.
    @Override
    public List<SalesAllData> findAllByNumberPrefix(final String nextNumber) {
        // The sale key is matched exactly, so nextNumber is compared as a whole value and no
        // prefix or wildcard matching happens. The statement has a single placeholder.
        final String _sql = "SELECT * FROM SalesEntity WHERE uniqueKeySales=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
        // SQL arguments are numbered from 1, so the single placeholder is argument 1.
        int _argIndex = 1;
        // A null nextNumber takes a separate branch from a non-null one. SQL equality against NULL
        // is never true, so a null key cannot match a row through this comparison.
        if (nextNumber == null) {
            _statement.g0(_argIndex);
        } else {
            _statement.l(_argIndex, nextNumber);
        }
        // These two calls come before the try, so the outer finally does not run if either of them
        // throws.
        __db.d();
        __db.e();
        try {
            final Cursor _cursor = DbUtil.b(__db, _statement, true, null);
            try {
                // Each position is computed once here and reused for every row in both passes
                // below.
                final int _cursorIndexOfSalesId = CursorUtil.e(_cursor, "salesId");
                final int _cursorIndexOfSalesFormatNumber = CursorUtil.e(_cursor, "salesFormatNumber");
                final int _cursorIndexOfUniqueKeySales = CursorUtil.e(_cursor, "uniqueKeySales");
                final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
                final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
                final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
                // The account map is keyed by the uniqueKeyTransactionFKAccountKey column, not by
                // uniqueKeyFKAccount. The Java name differs from the column name it reads.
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
                // One map per relation. The first pass fills these with keys only. Each map goes
                // to its load call after every key is known, and the second pass reads results
                // back by the same key.
                final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
                final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
                final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProductEntity = new ArrayMap<String, ArrayList<SaleProductEntity>>();
                final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<String, ArrayList<TaxEntity>>();
                final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
                final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
                final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinksWithPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinksWithSaleReturn = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
                final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
                final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionSaleAttachment = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                // The first pass builds no entities. It only records which keys appear across all
                // matched rows.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                        _tmpKey = null;
                    } else {
                        _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                    }
                    // A sale with no client key adds nothing to the map. Its client later resolves
                    // to null.
                    if (_tmpKey != null) {
                        // Single-valued relations store a null placeholder. Repeated keys collapse
                        // into one entry because put overwrites the entry for an equal key.
                        _collectionClientEntity.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                        _tmpKey_1 = null;
                    } else {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
                    }
                    if (_tmpKey_1 != null) {
                        _collectionAccountsEntity.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    // The sale key is read again for each relation below. Every read on the same
                    // row yields the same value.
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_2 = null;
                    } else {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    if (_tmpKey_2 != null) {
                        // The containsKey check stops a later row with the same key from replacing
                        // the list. Rows sharing a key therefore end up holding the same list
                        // object.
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
                    // The ledger and its entries are keyed by uniqueKeyFKLedger, not by the sale
                    // key. Two sales that point at one ledger share those entries.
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
                        // Payment links and sale-return links are both keyed by the sale key. They
                        // sit in separate maps because different load calls fill them.
                        if (!_collectionLinksWithPayment.containsKey(_tmpKey_7)) {
                            _collectionLinksWithPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_8;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_8 = null;
                    } else {
                        _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    if (_tmpKey_8 != null) {
                        if (!_collectionLinksWithSaleReturn.containsKey(_tmpKey_8)) {
                            _collectionLinksWithSaleReturn.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
                        }
                    }
                    final String _tmpKey_9;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_9 = null;
                    } else {
                        _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    if (_tmpKey_9 != null) {
                        // Discount and round-off each hold at most one record per sale, so they
                        // use null placeholders rather than lists.
                        _collectionDiscountEntity.put(_tmpKey_9, null);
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
                // This rewinds to before the first row so that the second while loop starts at row
                // 0. Without it the loop would see no rows, because the cursor is already past the
                // end.
                _cursor.moveToPosition(-1);
                // Every load must run after the first pass has collected all keys and before the
                // second pass reads the maps.
                loadClients(_collectionClientEntity);
                loadAccounts(_collectionAccountsEntity);
                loadSaleProducts(_collectionSaleProductEntity);
                loadTaxes(_collectionTaxEntity);
                loadOtherCharges(_collectionOtherChargeEntity);
                loadLedgers(_collectionLedgerEntity);
                loadLedgerEntries(_collectionLedgerEntryEntity);
                loadLinksByLedgerEntry(_collectionLinksWithPayment);
                loadLinksByPaymentEntry(_collectionLinksWithSaleReturn);
                loadDiscounts(_collectionDiscountEntity);
                loadRoundOffEntities(_collectionRoundOffEntity);
                loadAttachments(_collectionSaleAttachment);
                // The row count sets the initial capacity. Every row adds exactly one item,
                // including a row whose SalesEntity ends up null.
                final List<SalesAllData> _result = new ArrayList<SalesAllData>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final SalesEntity _tmpSalesEntity;
                    // The SalesEntity is left null only when every listed column is null. A single
                    // non-null column is enough to build it.
                    if (!((_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfIsFromPOSMode) && _cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)))) {
                        _tmpSalesEntity = new SalesEntity();
                        // Numeric and flag columns are read without a null check, unlike the
                        // string and date columns.
                        _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
                        if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                            _tmpSalesEntity.setSalesFormatNumber(null);
                        } else {
                            _tmpSalesEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                            _tmpSalesEntity.setUniqueKeySales(null);
                        } else {
                            _tmpSalesEntity.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                            _tmpSalesEntity.setUniqueKeyFKAccount(null);
                        } else {
                            _tmpSalesEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                            _tmpSalesEntity.setUniqueKeyFKClient(null);
                        } else {
                            _tmpSalesEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                            _tmpSalesEntity.setUniqueKeyFKLedger(null);
                        } else {
                            _tmpSalesEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
                        }
                        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(null);
                        } else {
                            _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey));
                        }
                        final Date _tmpCreateDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // Dates are stored as strings, and a null column reaches the converter as
                        // a null string. Each date column has its own converter, so a change to
                        // one stored format must keep the matching converter.
                        _tmpCreateDate = DateConverter.toDate(_tmp);
                        _tmpSalesEntity.setCreateDate(_tmpCreateDate);
                        _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                        _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                        _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                        final boolean _tmpInvoiceGenerated;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                        // Any nonzero stored value counts as true. For example, 1 or 2 gives true
                        // and only 0 gives false.
                        _tmpInvoiceGenerated = _tmp_1 != 0;
                        _tmpSalesEntity.setInvoiceGenerated(_tmpInvoiceGenerated);
                        _tmpSalesEntity.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                        _tmpSalesEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                        _tmpSalesEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                        final Date _tmpDeviceCreatedDate;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        }
                        // The device creation date uses a different converter from createDate and
                        // serverModifiedDate.
                        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_2);
                        _tmpSalesEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final Date _tmpServerModifiedDate;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        }
                        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_3);
                        _tmpSalesEntity.setServerModifiedDate(_tmpServerModifiedDate);
                        _tmpSalesEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
                        if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
                            _tmpSalesEntity.setUniqueFKEstimate(null);
                        } else {
                            _tmpSalesEntity.setUniqueFKEstimate(_cursor.getString(_cursorIndexOfUniqueFKEstimate));
                        }
                        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
                            _tmpSalesEntity.setHeaderInvoice(null);
                        } else {
                            _tmpSalesEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
                        }
                        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
                            _tmpSalesEntity.setFooterInvoice(null);
                        } else {
                            _tmpSalesEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
                        }
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpSalesEntity.setNotes(null);
                        } else {
                            _tmpSalesEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
                        }
                        if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
                            _tmpSalesEntity.setInvoiceRefNo(null);
                        } else {
                            _tmpSalesEntity.setInvoiceRefNo(_cursor.getString(_cursorIndexOfInvoiceRefNo));
                        }
                        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                            _tmpSalesEntity.setPoNumber(null);
                        } else {
                            _tmpSalesEntity.setPoNumber(_cursor.getString(_cursorIndexOfPoNumber));
                        }
                        final Date _tmpPoDate;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfPoDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfPoDate);
                        }
                        // poDate and dueDate share DueDateConverter, so both columns must keep the
                        // same stored format.
                        _tmpPoDate = DueDateConverter.toDate(_tmp_4);
                        _tmpSalesEntity.setPoDate(_tmpPoDate);
                        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                            _tmpSalesEntity.setTermAndCondition(null);
                        } else {
                            _tmpSalesEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
                        }
                        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                            _tmpSalesEntity.setUserCustomFields(null);
                        } else {
                            _tmpSalesEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
                        }
                        final Date _tmpDueDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDueDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfDueDate);
                        }
                        _tmpDueDate = DueDateConverter.toDate(_tmp_5);
                        _tmpSalesEntity.setDueDate(_tmpDueDate);
                        _tmpSalesEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                        _tmpSalesEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                        _tmpSalesEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                        _tmpSalesEntity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
                        _tmpSalesEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
                        final boolean _tmpIsFromPOSMode;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsFromPOSMode);
                        _tmpIsFromPOSMode = _tmp_6 != 0;
                        // The setter is setFromPOSMode, while the column is isFromPOSMode.
                        _tmpSalesEntity.setFromPOSMode(_tmpIsFromPOSMode);
                        if (_cursor.isNull(_cursorIndexOfSriLankaInvoiceDetails)) {
                            _tmpSalesEntity.setSriLankaInvoiceDetails(null);
                        } else {
                            _tmpSalesEntity.setSriLankaInvoiceDetails(_cursor.getString(_cursorIndexOfSriLankaInvoiceDetails));
                        }
                    } else {
                        // An all-null row still produces an item. Only its SalesEntity is null,
                        // and its related fields are still filled in from the key lookups below.
                        _tmpSalesEntity = null;
                    }
                    final String _tmpKey_12;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                        _tmpKey_12 = null;
                    } else {
                        _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                    }
                    final ClientEntity _tmpClientEntity_1;
                    // The client is null when the row has no client key. It is also null when the
                    // placeholder stored for that key was never replaced.
                    if (_tmpKey_12 != null) {
                        _tmpClientEntity_1 = _collectionClientEntity.get(_tmpKey_12);
                    } else {
                        _tmpClientEntity_1 = null;
                    }
                    final String _tmpKey_13;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
                        _tmpKey_13 = null;
                    } else {
                        _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
                    }
                    final AccountsEntity _tmpTransactionAccountEntity_1;
                    if (_tmpKey_13 != null) {
                        _tmpTransactionAccountEntity_1 = _collectionAccountsEntity.get(_tmpKey_13);
                    } else {
                        _tmpTransactionAccountEntity_1 = null;
                    }
                    final String _tmpKey_14;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_14 = null;
                    } else {
                        _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<SaleProductEntity> _tmpSaleProductEntityList_1;
                    // With a null sale key the item gets a fresh empty list, so list fields are
                    // never null for that row. With a non-null key it gets the list created in the
                    // first pass, which may be shared with other rows.
                    if (_tmpKey_14 != null) {
                        _tmpSaleProductEntityList_1 = _collectionSaleProductEntity.get(_tmpKey_14);
                    } else {
                        _tmpSaleProductEntityList_1 = new ArrayList<SaleProductEntity>();
                    }
                    final String _tmpKey_15;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_15 = null;
                    } else {
                        _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<TaxEntity> _tmpTaxEntityList_1;
                    if (_tmpKey_15 != null) {
                        _tmpTaxEntityList_1 = _collectionTaxEntity.get(_tmpKey_15);
                    } else {
                        _tmpTaxEntityList_1 = new ArrayList<TaxEntity>();
                    }
                    final String _tmpKey_16;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_16 = null;
                    } else {
                        _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<OtherChargeEntity> _tmpOtherChargeEntityList_1;
                    if (_tmpKey_16 != null) {
                        _tmpOtherChargeEntityList_1 = _collectionOtherChargeEntity.get(_tmpKey_16);
                    } else {
                        _tmpOtherChargeEntityList_1 = new ArrayList<OtherChargeEntity>();
                    }
                    final String _tmpKey_17;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_17 = null;
                    } else {
                        _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    // The ledger lookup uses uniqueKeyFKLedger, the same key the first pass used
                    // for the ledger map.
                    final LedgerEntity _tmpLedgerEntity_1;
                    if (_tmpKey_17 != null) {
                        _tmpLedgerEntity_1 = _collectionLedgerEntity.get(_tmpKey_17);
                    } else {
                        _tmpLedgerEntity_1 = null;
                    }
                    final String _tmpKey_18;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                        _tmpKey_18 = null;
                    } else {
                        _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                    }
                    final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityList_1;
                    if (_tmpKey_18 != null) {
                        _tmpLedgerEntryEntityList_1 = _collectionLedgerEntryEntity.get(_tmpKey_18);
                    } else {
                        _tmpLedgerEntryEntityList_1 = new ArrayList<LedgerEntryEntity>();
                    }
                    final String _tmpKey_19;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_19 = null;
                    } else {
                        _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityList_1;
                    if (_tmpKey_19 != null) {
                        _tmpLinkWithPaymentEntityList_1 = _collectionLinksWithPayment.get(_tmpKey_19);
                    } else {
                        _tmpLinkWithPaymentEntityList_1 = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final String _tmpKey_20;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_20 = null;
                    } else {
                        _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<LinkWithPaymentEntity> _tmpLinkWithSalesReturnEntityList_1;
                    if (_tmpKey_20 != null) {
                        _tmpLinkWithSalesReturnEntityList_1 = _collectionLinksWithSaleReturn.get(_tmpKey_20);
                    } else {
                        _tmpLinkWithSalesReturnEntityList_1 = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final String _tmpKey_21;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_21 = null;
                    } else {
                        _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final DiscountEntity _tmpDiscountEntity_1;
                    // A sale with no discount record keeps the null placeholder stored in the
                    // first pass.
                    if (_tmpKey_21 != null) {
                        _tmpDiscountEntity_1 = _collectionDiscountEntity.get(_tmpKey_21);
                    } else {
                        _tmpDiscountEntity_1 = null;
                    }
                    final String _tmpKey_22;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_22 = null;
                    } else {
                        _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final RoundOffEntity _tmpRoundOffEntity_1;
                    if (_tmpKey_22 != null) {
                        _tmpRoundOffEntity_1 = _collectionRoundOffEntity.get(_tmpKey_22);
                    } else {
                        _tmpRoundOffEntity_1 = null;
                    }
                    final String _tmpKey_23;
                    if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        _tmpKey_23 = null;
                    } else {
                        _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                    }
                    final ArrayList<AttachmentEntity> _tmpAttachmentEntityList_1;
                    if (_tmpKey_23 != null) {
                        _tmpAttachmentEntityList_1 = _collectionSaleAttachment.get(_tmpKey_23);
                    } else {
                        _tmpAttachmentEntityList_1 = new ArrayList<AttachmentEntity>();
                    }
                    final SalesAllData _item;
                    _item = new SalesAllData();
                    _item.setSalesEntity(_tmpSalesEntity);
                    _item.setClientEntity(_tmpClientEntity_1);
                    _item.setSalesAccountEntity(_tmpTransactionAccountEntity_1);
                    _item.setSaleProductEntities(_tmpSaleProductEntityList_1);
                    _item.setTaxEntities(_tmpTaxEntityList_1);
                    _item.setOtherChargeEntities(_tmpOtherChargeEntityList_1);
                    _item.setLedgerEntity(_tmpLedgerEntity_1);
                    _item.setLedgerEntryEntity(_tmpLedgerEntryEntityList_1);
                    _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntityList_1);
                    _item.setLinkWithSalesReturnEntities(_tmpLinkWithSalesReturnEntityList_1);
                    _item.setDiscountEntity(_tmpDiscountEntity_1);
                    _item.setRoundOffEntity(_tmpRoundOffEntity_1);
                    // The attachment list is assigned directly to the field, unlike the other
                    // relations, which use setters.
                    _item.saleAttachmentList = _tmpAttachmentEntityList_1;
                    _result.add(_item);
                }
                // This is reached only when every row has been mapped without an exception. A
                // failure skips it but still passes through both finally blocks.
                __db.F();
                return _result;
            } finally {
                // The cursor is closed and the statement released even when mapping throws. The
                // cursor is closed first.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // This runs last, after the inner finally, whether the body returned or threw.
            __db.j();
        }
    }
}
