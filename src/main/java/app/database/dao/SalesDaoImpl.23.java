package app.database.dao;

import X.r_2;
import X.u_2;

import a0.a_2;
import a0.b_2;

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
import java.util.List;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

/**
 * Builds SalesAllData results from sales rows. Related records are looked up by shared unique-key
 * strings instead of numeric ids.
 */
public final class SalesDaoImpl implements SalesDao {
    private final r_2 __db;

    /*
     * Reads up to the given number of sales rows whose pushFlag is 0, 1 or 2,
     * together with their related records, inside one transaction.
     */
    @Override
    public List<SalesAllData> findAllForType(int limit) {
        ArrayList arrayList;
        // Only rows whose pushFlag is 0, 1 or 2 match. The query has no ORDER BY, so when more
        // rows match than the limit allows, which rows come back is not fixed by the query. In
        // SQLite a negative LIMIT places no upper bound on the row count.
        final String string = "SELECT * FROM SalesEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
        // The query has exactly one ? placeholder, and the count passed here matches it (1 + 0 =
        // 1).
        final u_2 acquire = u_2.d(string, 1 + 0);
        // SQLite parameter indices start at 1, so index 1 binds the single ? in the query.
        acquire.A(1, (long)limit);
        this.__db.d();
        this.__db.e();
        try {
            final Cursor query = b_2.b(this.__db, acquire, true, null);
            try {
                // Column positions are looked up by name once here. Both loops then read by index
                // instead of resolving names for every row.
                final int column = a_2.e(query, "salesId");
                final int column2 = a_2.e(query, "salesFormatNumber");
                final int column3 = a_2.e(query, "uniqueKeySales");
                final int column4 = a_2.e(query, "uniqueKeyFKAccount");
                final int column5 = a_2.e(query, "uniqueKeyFKClient");
                final int column6 = a_2.e(query, "uniqueKeyFKLedger");
                final int column7 = a_2.e(query, "uniqueKeyTransactionFKAccountKey");
                final int column8 = a_2.e(query, "createDate");
                final int column9 = a_2.e(query, "amount");
                final int column10 = a_2.e(query, "productAmount");
                final int column11 = a_2.e(query, "balance");
                final int column12 = a_2.e(query, "invoiceGenerated");
                final int column13 = a_2.e(query, "organizationId");
                final int column14 = a_2.e(query, "enable");
                final int column15 = a_2.e(query, "pushFlag");
                final int column16 = a_2.e(query, "deviceCreatedDate");
                final int column17 = a_2.e(query, "serverModifiedDate");
                final int column18 = a_2.e(query, "discountOnFlag");
                final int column19 = a_2.e(query, "uniqueFKEstimate");
                final int column20 = a_2.e(query, "headerInvoice");
                final int column21 = a_2.e(query, "footerInvoice");
                final int column22 = a_2.e(query, "notes");
                final int column23 = a_2.e(query, "invoiceRefNo");
                final int column24 = a_2.e(query, "poNumber");
                final int column25 = a_2.e(query, "poDate");
                final int column26 = a_2.e(query, "termAndCondition");
                final int column27 = a_2.e(query, "userCustomFields");
                final int column28 = a_2.e(query, "dueDate");
                final int column29 = a_2.e(query, "dueDateFlag");
                final int column30 = a_2.e(query, "taxType");
                final int column31 = a_2.e(query, "taxOnFlag");
                final int column32 = a_2.e(query, "clientId");
                final int column33 = a_2.e(query, "accountId");
                final int column34 = a_2.e(query, "isFromPOSMode");
                final int column35 = a_2.e(query, "sriLankaInvoiceDetails");
                // Each relation has its own map from key string to result. Single-valued maps
                // start with null placeholders and list maps with empty lists. Clients use
                // uniqueKeyFKClient; ledgers and ledger entries use uniqueKeyFKLedger; all other
                // relations use uniqueKeySales.
                final ArrayMap<String, ClientEntity> clientMap = new ArrayMap<String, ClientEntity>();
                // Account rows are keyed by uniqueKeyTransactionFKAccountKey (column7), not by
                // uniqueKeyFKAccount (column4); both passes read column7 for this map.
                final ArrayMap<String, AccountsEntity> accountMap = new ArrayMap<String, AccountsEntity>();
                final ArrayMap<String, ArrayList<SaleProductEntity>> saleProductMap = new ArrayMap<String, ArrayList<SaleProductEntity>>();
                final ArrayMap<String, ArrayList<TaxEntity>> taxMap = new ArrayMap<String, ArrayList<TaxEntity>>();
                final ArrayMap<String, ArrayList<OtherChargeEntity>> otherChargeMap = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
                final ArrayMap<String, LedgerEntity> ledgerMap = new ArrayMap<String, LedgerEntity>();
                final ArrayMap<String, ArrayList<LedgerEntryEntity>> ledgerEntryMap = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> paymentLinkMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> salesReturnLinkMap = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
                final ArrayMap<String, DiscountEntity> discountMap = new ArrayMap<String, DiscountEntity>();
                final ArrayMap<String, RoundOffEntity> roundOffMap = new ArrayMap<String, RoundOffEntity>();
                final ArrayMap<String, ArrayList<AttachmentEntity>> attachmentMap = new ArrayMap<String, ArrayList<AttachmentEntity>>();
                // The first pass only gathers keys, so each load call can run once for all rows.
                // Rows with a NULL key add nothing to that relation's map.
                while (query.moveToNext()) {
                    final String _tmpKey;
                    if (query.isNull(column5)) {
                        _tmpKey = null;
                    }
                    else {
                        _tmpKey = query.getString(column5);
                    }
                    // For single-valued relations, a repeated key just overwrites the same null
                    // placeholder, so each distinct key appears once.
                    if (_tmpKey != null) {
                        clientMap.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    if (query.isNull(column7)) {
                        _tmpKey_1 = null;
                    }
                    else {
                        _tmpKey_1 = query.getString(column7);
                    }
                    if (_tmpKey_1 != null) {
                        accountMap.put(_tmpKey_1, null);
                    }
                    final String _tmpKey_2;
                    if (query.isNull(column3)) {
                        _tmpKey_2 = null;
                    }
                    else {
                        _tmpKey_2 = query.getString(column3);
                    }
                    // A list is created only for a key not yet present. Rows that share a
                    // uniqueKeySales therefore get the same list instance, and their SalesAllData
                    // objects will point at one shared list.
                    if (_tmpKey_2 != null && !saleProductMap.containsKey(_tmpKey_2)) {
                        saleProductMap.put(_tmpKey_2, new ArrayList<SaleProductEntity>());
                    }
                    final String _tmpKey_3;
                    if (query.isNull(column3)) {
                        _tmpKey_3 = null;
                    }
                    else {
                        _tmpKey_3 = query.getString(column3);
                    }
                    if (_tmpKey_3 != null && !taxMap.containsKey(_tmpKey_3)) {
                        taxMap.put(_tmpKey_3, new ArrayList<TaxEntity>());
                    }
                    final String _tmpKey_4;
                    if (query.isNull(column3)) {
                        _tmpKey_4 = null;
                    }
                    else {
                        _tmpKey_4 = query.getString(column3);
                    }
                    if (_tmpKey_4 != null && !otherChargeMap.containsKey(_tmpKey_4)) {
                        otherChargeMap.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
                    }
                    final String _tmpKey_5;
                    if (query.isNull(column6)) {
                        _tmpKey_5 = null;
                    }
                    else {
                        _tmpKey_5 = query.getString(column6);
                    }
                    if (_tmpKey_5 != null) {
                        ledgerMap.put(_tmpKey_5, null);
                    }
                    final String _tmpKey_6;
                    if (query.isNull(column6)) {
                        _tmpKey_6 = null;
                    }
                    else {
                        _tmpKey_6 = query.getString(column6);
                    }
                    if (_tmpKey_6 != null && !ledgerEntryMap.containsKey(_tmpKey_6)) {
                        ledgerEntryMap.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
                    }
                    final String _tmpKey_7;
                    if (query.isNull(column3)) {
                        _tmpKey_7 = null;
                    }
                    else {
                        _tmpKey_7 = query.getString(column3);
                    }
                    if (_tmpKey_7 != null && !paymentLinkMap.containsKey(_tmpKey_7)) {
                        paymentLinkMap.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
                    }
                    final String _tmpKey_8;
                    if (query.isNull(column3)) {
                        _tmpKey_8 = null;
                    }
                    else {
                        _tmpKey_8 = query.getString(column3);
                    }
                    if (_tmpKey_8 != null && !salesReturnLinkMap.containsKey(_tmpKey_8)) {
                        salesReturnLinkMap.put(_tmpKey_8, new ArrayList<LinkWithPaymentEntity>());
                    }
                    final String _tmpKey_9;
                    if (query.isNull(column3)) {
                        _tmpKey_9 = null;
                    }
                    else {
                        _tmpKey_9 = query.getString(column3);
                    }
                    if (_tmpKey_9 != null) {
                        discountMap.put(_tmpKey_9, null);
                    }
                    final String _tmpKey_10;
                    if (query.isNull(column3)) {
                        _tmpKey_10 = null;
                    }
                    else {
                        _tmpKey_10 = query.getString(column3);
                    }
                    if (_tmpKey_10 != null) {
                        roundOffMap.put(_tmpKey_10, null);
                    }
                    final String _tmpKey_11;
                    if (query.isNull(column3)) {
                        _tmpKey_11 = null;
                    }
                    else {
                        _tmpKey_11 = query.getString(column3);
                    }
                    if (_tmpKey_11 != null && !attachmentMap.containsKey(_tmpKey_11)) {
                        attachmentMap.put(_tmpKey_11, new ArrayList<AttachmentEntity>());
                    }
                }
                // The first loop has left the cursor past the last row. This rewind to before the
                // first row lets the second loop's moveToNext start at row one again; without it,
                // the second loop would not run and the result would be empty.
                query.moveToPosition(-1);
                // The load calls run between the two passes. Each map then holds every key from
                // every row before loading, and the second pass only reads from these maps, so
                // none of these calls may move below the second loop.
                this.loadClients(clientMap);
                this.loadAccounts(accountMap);
                this.loadSaleProducts(saleProductMap);
                this.loadTaxes(taxMap);
                this.loadOtherCharges(otherChargeMap);
                this.loadLedgers(ledgerMap);
                this.loadLedgerEntries(ledgerEntryMap);
                // paymentLinkMap and salesReturnLinkMap hold the same uniqueKeySales keys. They
                // differ only in which loader receives them: one loads links by ledger entry, the
                // other by payment entry.
                this.loadLinksByLedgerEntry(paymentLinkMap);
                this.loadLinksByPaymentEntry(salesReturnLinkMap);
                this.loadDiscounts(discountMap);
                this.loadRoundOffEntities(roundOffMap);
                this.loadAttachments(attachmentMap);
                // The initial capacity is the cursor's row count, which the LIMIT keeps at or
                // below the limit argument.
                final ArrayList<SalesAllData> list = new ArrayList<SalesAllData>(query.getCount());
                while (query.moveToNext()) {
                    SalesEntity _salesEntity;
                    // The entity stays null only when all 35 columns are SQL NULL. A row with any
                    // non-null column gets a SalesEntity, and columns read with getLong, getDouble
                    // or getInt take no null check.
                    if (query.isNull(column) && query.isNull(column2) && query.isNull(column3) && query.isNull(column4) && query.isNull(column5) && query.isNull(column6) && query.isNull(column7) && query.isNull(column8) && query.isNull(column9) && query.isNull(column10) && query.isNull(column11) && query.isNull(column12) && query.isNull(column13) && query.isNull(column14) && query.isNull(column15) && query.isNull(column16) && query.isNull(column17) && query.isNull(column18) && query.isNull(column19) && query.isNull(column20) && query.isNull(column21) && query.isNull(column22) && query.isNull(column23) && query.isNull(column24) && query.isNull(column25) && query.isNull(column26) && query.isNull(column27) && query.isNull(column28) && query.isNull(column29) && query.isNull(column30) && query.isNull(column31) && query.isNull(column32) && query.isNull(column33) && query.isNull(column34) && query.isNull(column35)) {
                        _salesEntity = null;
                    }
                    else {
                        _salesEntity = new SalesEntity();
                        _salesEntity.setSalesId(query.getLong(column));
                        String _tmpSalesFormatNumber;
                        if (query.isNull(column2)) {
                            _tmpSalesFormatNumber = null;
                        }
                        else {
                            _tmpSalesFormatNumber = query.getString(column2);
                        }
                        _salesEntity.setSalesFormatNumber(_tmpSalesFormatNumber);
                        String _tmpUniqueKeySales;
                        if (query.isNull(column3)) {
                            _tmpUniqueKeySales = null;
                        }
                        else {
                            _tmpUniqueKeySales = query.getString(column3);
                        }
                        _salesEntity.setUniqueKeySales(_tmpUniqueKeySales);
                        String _tmpUniqueKeyFKAccount;
                        if (query.isNull(column4)) {
                            _tmpUniqueKeyFKAccount = null;
                        }
                        else {
                            _tmpUniqueKeyFKAccount = query.getString(column4);
                        }
                        _salesEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                        String _tmpUniqueKeyFKClient;
                        if (query.isNull(column5)) {
                            _tmpUniqueKeyFKClient = null;
                        }
                        else {
                            _tmpUniqueKeyFKClient = query.getString(column5);
                        }
                        _salesEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                        String _tmpUniqueKeyFKLedger;
                        if (query.isNull(column6)) {
                            _tmpUniqueKeyFKLedger = null;
                        }
                        else {
                            _tmpUniqueKeyFKLedger = query.getString(column6);
                        }
                        _salesEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                        String _tmpUniqueKeyTransactionFKAccountKey;
                        if (query.isNull(column7)) {
                            _tmpUniqueKeyTransactionFKAccountKey = null;
                        }
                        else {
                            _tmpUniqueKeyTransactionFKAccountKey = query.getString(column7);
                        }
                        // The uniqueKeyTransactionFKAccountKey column is stored through
                        // setUniqueKeyFKSaleAccountKey. The same column supplies the accountMap
                        // key used below.
                        _salesEntity.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                        final String _tmp;
                        if (query.isNull(column8)) {
                            _tmp = null;
                        }
                        else {
                            _tmp = query.getString(column8);
                        }
                        // createDate, deviceCreatedDate and serverModifiedDate each go through a
                        // different converter, so changing one column's stored format affects only
                        // its own converter.
                        _salesEntity.setCreateDate(DateConverter.toDate(_tmp));
                        _salesEntity.setAmount(query.getDouble(column9));
                        _salesEntity.setProductAmount(query.getDouble(column10));
                        _salesEntity.setBalance(query.getDouble(column11));
                        // Any non-zero stored value reads as true, for example 2 gives true and 0
                        // gives false.
                        _salesEntity.setInvoiceGenerated(query.getInt(column12) != 0);
                        _salesEntity.setOrganizationId(query.getLong(column13));
                        _salesEntity.setEnable(query.getInt(column14));
                        _salesEntity.setPushFlag(query.getInt(column15));
                        final String _tmp_1;
                        if (query.isNull(column16)) {
                            _tmp_1 = null;
                        }
                        else {
                            _tmp_1 = query.getString(column16);
                        }
                        _salesEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
                        final String _tmp_2;
                        if (query.isNull(column17)) {
                            _tmp_2 = null;
                        }
                        else {
                            _tmp_2 = query.getString(column17);
                        }
                        _salesEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
                        _salesEntity.setDiscountOnFlag(query.getInt(column18));
                        String _tmpUniqueFKEstimate;
                        if (query.isNull(column19)) {
                            _tmpUniqueFKEstimate = null;
                        }
                        else {
                            _tmpUniqueFKEstimate = query.getString(column19);
                        }
                        _salesEntity.setUniqueFKEstimate(_tmpUniqueFKEstimate);
                        String _tmpHeaderInvoice;
                        if (query.isNull(column20)) {
                            _tmpHeaderInvoice = null;
                        }
                        else {
                            _tmpHeaderInvoice = query.getString(column20);
                        }
                        _salesEntity.setHeaderInvoice(_tmpHeaderInvoice);
                        String _tmpFooterInvoice;
                        if (query.isNull(column21)) {
                            _tmpFooterInvoice = null;
                        }
                        else {
                            _tmpFooterInvoice = query.getString(column21);
                        }
                        _salesEntity.setFooterInvoice(_tmpFooterInvoice);
                        String _tmpNotes;
                        if (query.isNull(column22)) {
                            _tmpNotes = null;
                        }
                        else {
                            _tmpNotes = query.getString(column22);
                        }
                        _salesEntity.setNotes(_tmpNotes);
                        String _tmpInvoiceRefNo;
                        if (query.isNull(column23)) {
                            _tmpInvoiceRefNo = null;
                        }
                        else {
                            _tmpInvoiceRefNo = query.getString(column23);
                        }
                        _salesEntity.setInvoiceRefNo(_tmpInvoiceRefNo);
                        String _tmpPoNumber;
                        if (query.isNull(column24)) {
                            _tmpPoNumber = null;
                        }
                        else {
                            _tmpPoNumber = query.getString(column24);
                        }
                        _salesEntity.setPoNumber(_tmpPoNumber);
                        final String _tmp_3;
                        if (query.isNull(column25)) {
                            _tmp_3 = null;
                        }
                        else {
                            _tmp_3 = query.getString(column25);
                        }
                        // poDate and dueDate share DueDateConverter, so a change to it affects
                        // both fields.
                        _salesEntity.setPoDate(DueDateConverter.toDate(_tmp_3));
                        String _tmpTermAndCondition;
                        if (query.isNull(column26)) {
                            _tmpTermAndCondition = null;
                        }
                        else {
                            _tmpTermAndCondition = query.getString(column26);
                        }
                        _salesEntity.setTermAndCondition(_tmpTermAndCondition);
                        String _tmpUserCustomFields;
                        if (query.isNull(column27)) {
                            _tmpUserCustomFields = null;
                        }
                        else {
                            _tmpUserCustomFields = query.getString(column27);
                        }
                        _salesEntity.setUserCustomFields(_tmpUserCustomFields);
                        final String _tmp_4;
                        if (query.isNull(column28)) {
                            _tmp_4 = null;
                        }
                        else {
                            _tmp_4 = query.getString(column28);
                        }
                        _salesEntity.setDueDate(DueDateConverter.toDate(_tmp_4));
                        _salesEntity.setDueDateFlag(query.getInt(column29));
                        _salesEntity.setTaxType(query.getInt(column30));
                        _salesEntity.setTaxOnFlag(query.getInt(column31));
                        _salesEntity.setClientId(query.getLong(column32));
                        _salesEntity.setAccountId(query.getLong(column33));
                        // As with invoiceGenerated, any non-zero value means true.
                        _salesEntity.setFromPOSMode(query.getInt(column34) != 0);
                        String _tmpSriLankaInvoiceDetails;
                        if (query.isNull(column35)) {
                            _tmpSriLankaInvoiceDetails = null;
                        }
                        else {
                            _tmpSriLankaInvoiceDetails = query.getString(column35);
                        }
                        _salesEntity.setSriLankaInvoiceDetails(_tmpSriLankaInvoiceDetails);
                    }
                    final String _tmpKey_12;
                    if (query.isNull(column5)) {
                        _tmpKey_12 = null;
                    }
                    else {
                        _tmpKey_12 = query.getString(column5);
                    }
                    // The client stays null when uniqueKeyFKClient is NULL. Otherwise it is
                    // whatever clientMap holds for that key after loadClients.
                    ClientEntity _tmpClientEntity = null;
                    if (_tmpKey_12 != null) {
                        _tmpClientEntity = clientMap.get(_tmpKey_12);
                    }
                    final String _tmpKey_13;
                    if (query.isNull(column7)) {
                        _tmpKey_13 = null;
                    }
                    else {
                        _tmpKey_13 = query.getString(column7);
                    }
                    AccountsEntity _tmpSalesAccountEntity = null;
                    if (_tmpKey_13 != null) {
                        _tmpSalesAccountEntity = accountMap.get(_tmpKey_13);
                    }
                    final String _tmpKey_14;
                    // The key is read again from the cursor instead of reusing the entity's value,
                    // because _salesEntity may be null for an all-NULL row.
                    if (query.isNull(column3)) {
                        _tmpKey_14 = null;
                    }
                    else {
                        _tmpKey_14 = query.getString(column3);
                    }
                    ArrayList<SaleProductEntity> saleProductEntities;
                    // For a NULL uniqueKeySales the row gets a new empty list, not a map entry, so
                    // list fields are not null in that case.
                    if (_tmpKey_14 != null) {
                        saleProductEntities = saleProductMap.get(_tmpKey_14);
                    }
                    else {
                        saleProductEntities = new ArrayList<SaleProductEntity>();
                    }
                    final String _tmpKey_15;
                    if (query.isNull(column3)) {
                        _tmpKey_15 = null;
                    }
                    else {
                        _tmpKey_15 = query.getString(column3);
                    }
                    ArrayList<TaxEntity> taxEntities;
                    if (_tmpKey_15 != null) {
                        taxEntities = taxMap.get(_tmpKey_15);
                    }
                    else {
                        taxEntities = new ArrayList<TaxEntity>();
                    }
                    final String _tmpKey_16;
                    if (query.isNull(column3)) {
                        _tmpKey_16 = null;
                    }
                    else {
                        _tmpKey_16 = query.getString(column3);
                    }
                    ArrayList<OtherChargeEntity> otherChargeEntities;
                    if (_tmpKey_16 != null) {
                        otherChargeEntities = otherChargeMap.get(_tmpKey_16);
                    }
                    else {
                        otherChargeEntities = new ArrayList<OtherChargeEntity>();
                    }
                    final String _tmpKey_17;
                    if (query.isNull(column6)) {
                        _tmpKey_17 = null;
                    }
                    else {
                        _tmpKey_17 = query.getString(column6);
                    }
                    // The ledger stays null when uniqueKeyFKLedger is NULL. Ledger entries keyed
                    // by the same column fall back to an empty list instead.
                    LedgerEntity _tmpLedgerEntity = null;
                    if (_tmpKey_17 != null) {
                        _tmpLedgerEntity = ledgerMap.get(_tmpKey_17);
                    }
                    final String _tmpKey_18;
                    if (query.isNull(column6)) {
                        _tmpKey_18 = null;
                    }
                    else {
                        _tmpKey_18 = query.getString(column6);
                    }
                    ArrayList<LedgerEntryEntity> ledgerEntryEntity;
                    if (_tmpKey_18 != null) {
                        ledgerEntryEntity = ledgerEntryMap.get(_tmpKey_18);
                    }
                    else {
                        ledgerEntryEntity = new ArrayList<LedgerEntryEntity>();
                    }
                    final String _tmpKey_19;
                    if (query.isNull(column3)) {
                        _tmpKey_19 = null;
                    }
                    else {
                        _tmpKey_19 = query.getString(column3);
                    }
                    ArrayList<LinkWithPaymentEntity> linkWithPaymentEntities;
                    if (_tmpKey_19 != null) {
                        linkWithPaymentEntities = paymentLinkMap.get(_tmpKey_19);
                    }
                    else {
                        linkWithPaymentEntities = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final String _tmpKey_20;
                    if (query.isNull(column3)) {
                        _tmpKey_20 = null;
                    }
                    else {
                        _tmpKey_20 = query.getString(column3);
                    }
                    ArrayList<LinkWithPaymentEntity> linkWithSalesReturnEntities;
                    if (_tmpKey_20 != null) {
                        linkWithSalesReturnEntities = salesReturnLinkMap.get(_tmpKey_20);
                    }
                    else {
                        linkWithSalesReturnEntities = new ArrayList<LinkWithPaymentEntity>();
                    }
                    final String _tmpKey_21;
                    if (query.isNull(column3)) {
                        _tmpKey_21 = null;
                    }
                    else {
                        _tmpKey_21 = query.getString(column3);
                    }
                    // Discount and round-off remain null for a NULL uniqueKeySales. Otherwise they
                    // take the value their map holds after loading.
                    DiscountEntity _tmpDiscountEntity = null;
                    if (_tmpKey_21 != null) {
                        _tmpDiscountEntity = discountMap.get(_tmpKey_21);
                    }
                    final String _tmpKey_22;
                    if (query.isNull(column3)) {
                        _tmpKey_22 = null;
                    }
                    else {
                        _tmpKey_22 = query.getString(column3);
                    }
                    RoundOffEntity _tmpRoundOffEntity = null;
                    if (_tmpKey_22 != null) {
                        _tmpRoundOffEntity = roundOffMap.get(_tmpKey_22);
                    }
                    final String _tmpKey_23;
                    if (query.isNull(column3)) {
                        _tmpKey_23 = null;
                    }
                    else {
                        _tmpKey_23 = query.getString(column3);
                    }
                    ArrayList<AttachmentEntity> saleAttachmentList;
                    if (_tmpKey_23 != null) {
                        saleAttachmentList = attachmentMap.get(_tmpKey_23);
                    }
                    else {
                        saleAttachmentList = new ArrayList<AttachmentEntity>();
                    }
                    final SalesAllData data;
                    // The object is added to the list before its fields are set. An exception
                    // while setting them would still leave it in the list, but that list is
                    // returned only on the normal path.
                    list.add(data = new SalesAllData());
                    data.setSalesEntity(_salesEntity);
                    data.setClientEntity(_tmpClientEntity);
                    data.setSalesAccountEntity(_tmpSalesAccountEntity);
                    data.setSaleProductEntities(saleProductEntities);
                    data.setTaxEntities(taxEntities);
                    data.setOtherChargeEntities(otherChargeEntities);
                    data.setLedgerEntity(_tmpLedgerEntity);
                    data.setLedgerEntryEntity(ledgerEntryEntity);
                    data.setLinkWithPaymentEntities(linkWithPaymentEntities);
                    data.setLinkWithSalesReturnEntities(linkWithSalesReturnEntities);
                    data.setDiscountEntity(_tmpDiscountEntity);
                    data.setRoundOffEntity(_tmpRoundOffEntity);
                    // The attachment list is written straight to the field; the other relations go
                    // through setters.
                    data.saleAttachmentList = saleAttachmentList;
                }
                // This call is reached only after every row has been built. An exception before it
                // skips it, while j() in the outer finally still runs.
                this.__db.F();
                arrayList = list;
            }
            finally {
                // The cursor is closed and the statement released even when building a row throws.
                // This happens before the outer finally runs.
                query.close();
                acquire.release();
            }
        }
        finally {
            // This runs on every exit from the try block, including exceptions. It runs after the
            // cursor is closed and the statement released in the inner finally.
            this.__db.j();
        }
        // arrayList is assigned only on the normal path. Any exception inside the try propagates,
        // so this return is never reached with it unset.
        return (List<SalesAllData>)arrayList;
    }

}
