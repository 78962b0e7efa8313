package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.database.converters.DateConverter;
import app.database.converters.DeviceDateConverter;
import app.database.converters.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of PurchaseReturnDao that reads purchase returns together with their
 * related rows from the RoomDatabase held here.
 */
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {
    private final RoomDatabase database;
    private final X.z_2 entityAdapter;

    /**
     * Returns each matching purchase return bundled with its client, account, products, taxes,
     * other charges, ledger, ledger entries, payment links, discount, round-off, attachments and
     * mappings. One row gives one PurchaseReturnAllData, in cursor order.
     */
    @Override
    public List<PurchaseReturnAllData> getAllDetailsByStatus(int pushFlag) {
        // The only placeholder is the LIMIT, so pushFlag caps how many rows come back, while the
        // flag filter is fixed to 0, 1 and 2. For example, pushFlag 5 returns at most five rows,
        // and in SQLite a negative limit returns every match.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PurchaseReturnEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?", 1);
        query.bindLong(1, pushFlag);
        this.database.d();
        this.database.e();
        try {
            final Cursor cursor = DBUtil.query(database, query, true, null);
            try {
                final int purchaseReturnIdIndex = CursorUtil.e(cursor, "purchaseReturnId");
                final int purchaseFormatNumberIndex = CursorUtil.e(cursor, "purchaseFormatNumber");
                final int purchaseReturnFormatNumberIndex = CursorUtil.e(cursor, "purchaseReturnFormatNumber");
                final int uniqueKeyPurchaseReturnIndex = CursorUtil.e(cursor, "uniqueKeyPurchaseReturn");
                final int uniqueKeyFKAccountIndex = CursorUtil.e(cursor, "uniqueKeyFKAccount");
                final int uniqueKeyFKClientIndex = CursorUtil.e(cursor, "uniqueKeyFKClient");
                final int uniqueKeyFKLedgerIndex = CursorUtil.e(cursor, "uniqueKeyFKLedger");
                final int uniqueKeyFKPurchaseReturnAccountKeyIndex = CursorUtil.e(cursor, "uniqueKeyFKPurchaseReturnAccountKey");
                final int createDateIndex = CursorUtil.e(cursor, "createDate");
                final int amountIndex = CursorUtil.e(cursor, "amount");
                final int productAmountIndex = CursorUtil.e(cursor, "productAmount");
                final int balanceIndex = CursorUtil.e(cursor, "balance");
                final int orgIdIndex = CursorUtil.e(cursor, "orgId");
                final int enableIndex = CursorUtil.e(cursor, "enable");
                final int pushFlagIndex = CursorUtil.e(cursor, "pushFlag");
                final int deviceCreatedDateIndex = CursorUtil.e(cursor, "deviceCreatedDate");
                final int serverModifiedDateIndex = CursorUtil.e(cursor, "serverModifiedDate");
                final int uniqueFKPurchaseEntityIndex = CursorUtil.e(cursor, "uniqueFKPurchaseEntity");
                final int userCustomFieldsIndex = CursorUtil.e(cursor, "userCustomFields");
                final int headerInvoiceIndex = CursorUtil.e(cursor, "headerInvoice");
                final int footerInvoiceIndex = CursorUtil.e(cursor, "footerInvoice");
                final int notesIndex = CursorUtil.e(cursor, "notes");
                final int discountOnFlagIndex = CursorUtil.e(cursor, "discountOnFlag");
                final int termAndConditionIndex = CursorUtil.e(cursor, "termAndCondition");
                final int invoiceProductAvailableIndex = CursorUtil.e(cursor, "invoiceProductAvailable");
                // Single-valued relations are seeded with a null value; list relations are seeded
                // with an empty list. Both kinds are keyed by the string the relation is joined
                // on.
                final ArrayMap<String, ClientEntity> clientMap = new ArrayMap<>();
                final ArrayMap<String, AccountsEntity> accountMap = new ArrayMap<>();
                final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> productMap = new ArrayMap<>();
                final ArrayMap<String, ArrayList<TaxEntity>> taxMap = new ArrayMap<>();
                final ArrayMap<String, ArrayList<OtherChargeEntity>> otherChargeMap = new ArrayMap<>();
                final ArrayMap<String, LedgerEntity> ledgerMap = new ArrayMap<>();
                final ArrayMap<String, ArrayList<LedgerEntryEntity>> ledgerEntryMap = new ArrayMap<>();
                final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> linkWithPaymentMap = new ArrayMap<>();
                final ArrayMap<String, DiscountEntity> discountMap = new ArrayMap<>();
                final ArrayMap<String, RoundOffEntity> roundOffMap = new ArrayMap<>();
                final ArrayMap<String, ArrayList<AttachmentEntity>> attachmentMap = new ArrayMap<>();
                final ArrayMap<String, ArrayList<PurchaseReturnMapping>> mappingMap = new ArrayMap<>();
                // First pass: collect the keys of all related rows so they can be loaded in bulk.
                while (cursor.moveToNext()) {
                    String clientKey;
                    // The related rows are gathered in two passes. Every key is collected first so
                    // each relation can be loaded for all rows at once rather than queried once
                    // per row.
                    if (cursor.isNull(uniqueKeyFKClientIndex)) {
                        clientKey = null;
                    }
                    else {
                        clientKey = cursor.getString(uniqueKeyFKClientIndex);
                    }
                    if (clientKey != null) {
                        clientMap.put(clientKey, null);
                    }
                    String accountKey;
                    // The account relation is keyed on uniqueKeyFKPurchaseReturnAccountKey, not on
                    // uniqueKeyFKAccount; the latter is only copied into the entity below.
                    if (cursor.isNull(uniqueKeyFKPurchaseReturnAccountKeyIndex)) {
                        accountKey = null;
                    }
                    else {
                        accountKey = cursor.getString(uniqueKeyFKPurchaseReturnAccountKeyIndex);
                    }
                    if (accountKey != null) {
                        accountMap.put(accountKey, null);
                    }
                    String productKey;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        productKey = null;
                    }
                    else {
                        productKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    // The containsKey check keeps an existing list when a key repeats, so rows
                    // with the same key share one list object instead of each replacing it with a
                    // fresh empty one.
                    if (productKey != null && !productMap.containsKey(productKey)) {
                        productMap.put(productKey, new ArrayList<PurchaseReturnProductEntity>());
                    }
                    String taxKey;
                    // Taxes, other charges, payment links, discounts, round-offs, attachments,
                    // mappings and products are all keyed on the return's own
                    // uniqueKeyPurchaseReturn.
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        taxKey = null;
                    }
                    else {
                        taxKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    if (taxKey != null && !taxMap.containsKey(taxKey)) {
                        taxMap.put(taxKey, new ArrayList<TaxEntity>());
                    }
                    String otherChargeKey;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        otherChargeKey = null;
                    }
                    else {
                        otherChargeKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    if (otherChargeKey != null && !otherChargeMap.containsKey(otherChargeKey)) {
                        otherChargeMap.put(otherChargeKey, new ArrayList<OtherChargeEntity>());
                    }
                    String ledgerKey;
                    if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
                        ledgerKey = null;
                    }
                    else {
                        ledgerKey = cursor.getString(uniqueKeyFKLedgerIndex);
                    }
                    if (ledgerKey != null) {
                        // Putting null again for a repeated key just overwrites null with null, so
                        // duplicates in the single-valued maps are harmless.
                        ledgerMap.put(ledgerKey, null);
                    }
                    String string;
                    // Ledger entries are keyed on the ledger foreign key, not the return key.
                    // Returns that point at the same ledger therefore get the same entry list.
                    if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
                        string = null;
                    }
                    else {
                        string = cursor.getString(uniqueKeyFKLedgerIndex);
                    }
                    if (string != null && !ledgerEntryMap.containsKey(string)) {
                        ledgerEntryMap.put(string, new ArrayList<LedgerEntryEntity>());
                    }
                    String linkKey;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        linkKey = null;
                    }
                    else {
                        linkKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    if (linkKey != null && !linkWithPaymentMap.containsKey(linkKey)) {
                        linkWithPaymentMap.put(linkKey, new ArrayList<LinkWithPaymentEntity>());
                    }
                    String string2;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        string2 = null;
                    }
                    else {
                        string2 = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    if (string2 != null) {
                        discountMap.put(string2, null);
                    }
                    String string3;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        string3 = null;
                    }
                    else {
                        string3 = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    if (string3 != null) {
                        roundOffMap.put(string3, null);
                    }
                    String string4;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        string4 = null;
                    }
                    else {
                        string4 = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    if (string4 != null && !attachmentMap.containsKey(string4)) {
                        attachmentMap.put(string4, new ArrayList<AttachmentEntity>());
                    }
                    String string5;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        string5 = null;
                    }
                    else {
                        string5 = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    if (string5 != null && !mappingMap.containsKey(string5)) {
                        mappingMap.put(string5, new ArrayList<PurchaseReturnMapping>());
                    }
                }
                // Rewinds to before the first row. Without this the second loop would start past
                // the end and build an empty list.
                cursor.moveToPosition(-1);
                // Every key gathered above is handed to the load calls before any result is built.
                // The second pass reads related rows only from these maps.
                this.loadClients(clientMap);
                this.loadAccounts(accountMap);
                this.loadProductsByReturnKeys(productMap);
                this.loadTaxes(taxMap);
                this.loadOtherCharges(otherChargeMap);
                this.loadLedgers(ledgerMap);
                this.loadLedgerEntries(ledgerEntryMap);
                this.loadLinkWithPayments(linkWithPaymentMap);
                this.loadDiscounts(discountMap);
                this.loadRoundOffsByOtherKeys(roundOffMap);
                this.loadAttachments(attachmentMap);
                this.loadPurchaseReturnMappings(mappingMap);
                // A raw alias of mappingMap; the lookup through it needs the raw ArrayList cast
                // below.
                final SimpleArrayMap mappingLookup = mappingMap;
                // Sized to the row count, since each row adds exactly one element.
                final ArrayList<PurchaseReturnAllData> list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    PurchaseReturnEntity purchaseReturnEntity;
                    // Only a row whose every column is NULL gives a null entity. The row still
                    // yields a PurchaseReturnAllData, with null single relations and empty lists.
                    if (cursor.isNull(purchaseReturnIdIndex) && cursor.isNull(purchaseFormatNumberIndex) && cursor.isNull(purchaseReturnFormatNumberIndex) && cursor.isNull(uniqueKeyPurchaseReturnIndex) && cursor.isNull(uniqueKeyFKAccountIndex) && cursor.isNull(uniqueKeyFKClientIndex) && cursor.isNull(uniqueKeyFKLedgerIndex) && cursor.isNull(uniqueKeyFKPurchaseReturnAccountKeyIndex) && cursor.isNull(createDateIndex) && cursor.isNull(amountIndex) && cursor.isNull(productAmountIndex) && cursor.isNull(balanceIndex) && cursor.isNull(orgIdIndex) && cursor.isNull(enableIndex) && cursor.isNull(pushFlagIndex) && cursor.isNull(deviceCreatedDateIndex) && cursor.isNull(serverModifiedDateIndex) && cursor.isNull(uniqueFKPurchaseEntityIndex) && cursor.isNull(userCustomFieldsIndex) && cursor.isNull(headerInvoiceIndex) && cursor.isNull(footerInvoiceIndex) && cursor.isNull(notesIndex) && cursor.isNull(discountOnFlagIndex) && cursor.isNull(termAndConditionIndex) && cursor.isNull(invoiceProductAvailableIndex)) {
                        purchaseReturnEntity = null;
                    }
                    else {
                        purchaseReturnEntity = new PurchaseReturnEntity();
                        // Numeric columns are read without null checks. On the Android SQLite
                        // cursor a NULL read as a number comes back as 0, so a missing amount or
                        // id becomes 0 rather than null.
                        purchaseReturnEntity.setPurchaseReturnId(cursor.getLong(purchaseReturnIdIndex));
                        String string6;
                        if (cursor.isNull(purchaseFormatNumberIndex)) {
                            string6 = null;
                        }
                        else {
                            string6 = cursor.getString(purchaseFormatNumberIndex);
                        }
                        purchaseReturnEntity.setPurchaseFormatNumber(string6);
                        String string7;
                        if (cursor.isNull(purchaseReturnFormatNumberIndex)) {
                            string7 = null;
                        }
                        else {
                            string7 = cursor.getString(purchaseReturnFormatNumberIndex);
                        }
                        purchaseReturnEntity.setPurchaseReturnFormatNumber(string7);
                        String string8;
                        if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                            string8 = null;
                        }
                        else {
                            string8 = cursor.getString(uniqueKeyPurchaseReturnIndex);
                        }
                        purchaseReturnEntity.setUniqueKeyPurchaseReturn(string8);
                        String string9;
                        if (cursor.isNull(uniqueKeyFKAccountIndex)) {
                            string9 = null;
                        }
                        else {
                            string9 = cursor.getString(uniqueKeyFKAccountIndex);
                        }
                        purchaseReturnEntity.setUniqueKeyFKAccount(string9);
                        String string10;
                        if (cursor.isNull(uniqueKeyFKClientIndex)) {
                            string10 = null;
                        }
                        else {
                            string10 = cursor.getString(uniqueKeyFKClientIndex);
                        }
                        purchaseReturnEntity.setUniqueKeyFKClient(string10);
                        String string11;
                        if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
                            string11 = null;
                        }
                        else {
                            string11 = cursor.getString(uniqueKeyFKLedgerIndex);
                        }
                        purchaseReturnEntity.setUniqueKeyFKLedger(string11);
                        String string12;
                        if (cursor.isNull(uniqueKeyFKPurchaseReturnAccountKeyIndex)) {
                            string12 = null;
                        }
                        else {
                            string12 = cursor.getString(uniqueKeyFKPurchaseReturnAccountKeyIndex);
                        }
                        purchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(string12);
                        String string13;
                        if (cursor.isNull(createDateIndex)) {
                            string13 = null;
                        }
                        else {
                            string13 = cursor.getString(createDateIndex);
                        }
                        // Each date column goes through its own converter: createDate,
                        // deviceCreatedDate and serverModifiedDate are not interchangeable. A NULL
                        // column passes null to the converter.
                        purchaseReturnEntity.setCreateDate(DateConverter.toDate(string13));
                        purchaseReturnEntity.setAmount(cursor.getDouble(amountIndex));
                        purchaseReturnEntity.setProductAmount(cursor.getDouble(productAmountIndex));
                        purchaseReturnEntity.setBalance(cursor.getDouble(balanceIndex));
                        purchaseReturnEntity.setOrgId(cursor.getLong(orgIdIndex));
                        purchaseReturnEntity.setEnable(cursor.getInt(enableIndex));
                        purchaseReturnEntity.setPushFlag(cursor.getInt(pushFlagIndex));
                        String string14;
                        if (cursor.isNull(deviceCreatedDateIndex)) {
                            string14 = null;
                        }
                        else {
                            string14 = cursor.getString(deviceCreatedDateIndex);
                        }
                        purchaseReturnEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(string14));
                        String string15;
                        if (cursor.isNull(serverModifiedDateIndex)) {
                            string15 = null;
                        }
                        else {
                            string15 = cursor.getString(serverModifiedDateIndex);
                        }
                        purchaseReturnEntity.setServerModifiedDate(ServerDateConverter.toDate(string15));
                        String string16;
                        if (cursor.isNull(uniqueFKPurchaseEntityIndex)) {
                            string16 = null;
                        }
                        else {
                            string16 = cursor.getString(uniqueFKPurchaseEntityIndex);
                        }
                        purchaseReturnEntity.setUniqueFKPurchaseEntity(string16);
                        String string17;
                        if (cursor.isNull(userCustomFieldsIndex)) {
                            string17 = null;
                        }
                        else {
                            string17 = cursor.getString(userCustomFieldsIndex);
                        }
                        purchaseReturnEntity.setUserCustomFields(string17);
                        String string18;
                        if (cursor.isNull(headerInvoiceIndex)) {
                            string18 = null;
                        }
                        else {
                            string18 = cursor.getString(headerInvoiceIndex);
                        }
                        purchaseReturnEntity.setHeaderInvoice(string18);
                        String string19;
                        if (cursor.isNull(footerInvoiceIndex)) {
                            string19 = null;
                        }
                        else {
                            string19 = cursor.getString(footerInvoiceIndex);
                        }
                        purchaseReturnEntity.setFooterInvoice(string19);
                        String string20;
                        if (cursor.isNull(notesIndex)) {
                            string20 = null;
                        }
                        else {
                            string20 = cursor.getString(notesIndex);
                        }
                        purchaseReturnEntity.setNotes(string20);
                        purchaseReturnEntity.setDiscountOnFlag(cursor.getInt(discountOnFlagIndex));
                        String string21;
                        if (cursor.isNull(termAndConditionIndex)) {
                            string21 = null;
                        }
                        else {
                            string21 = cursor.getString(termAndConditionIndex);
                        }
                        purchaseReturnEntity.setTermAndCondition(string21);
                        // Stored as an integer, where any nonzero value reads as true. For
                        // example, 0 gives false and 1 or 2 give true.
                        final boolean invoiceProductAvailable = cursor.getInt(invoiceProductAvailableIndex) != 0;
                        purchaseReturnEntity.setInvoiceProductAvailable(invoiceProductAvailable);
                    }
                    String clientKey;
                    // The keys are read again rather than kept from the first pass, because the
                    // cursor was rewound and each row is revisited in the same order.
                    if (cursor.isNull(uniqueKeyFKClientIndex)) {
                        clientKey = null;
                    }
                    else {
                        clientKey = cursor.getString(uniqueKeyFKClientIndex);
                    }
                    ClientEntity clientEntity;
                    if (clientKey != null) {
                        // Holds whatever value the load left under this key. The first pass seeded
                        // it with null, so a client with no loaded row stays null.
                        clientEntity = clientMap.get(clientKey);
                    }
                    else {
                        clientEntity = null;
                    }
                    String accountKey;
                    if (cursor.isNull(uniqueKeyFKPurchaseReturnAccountKeyIndex)) {
                        accountKey = null;
                    }
                    else {
                        accountKey = cursor.getString(uniqueKeyFKPurchaseReturnAccountKeyIndex);
                    }
                    AccountsEntity accountsEntity;
                    if (accountKey != null) {
                        // The lookup uses the same column as the first pass. Otherwise a key could
                        // be absent from the map and resolve to null.
                        accountsEntity = accountMap.get(accountKey);
                    }
                    else {
                        accountsEntity = null;
                    }
                    String productKey;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        productKey = null;
                    }
                    else {
                        productKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    ArrayList<PurchaseReturnProductEntity> productList;
                    if (productKey != null) {
                        // A non-null key was given a list in the first pass, so a return with no
                        // product rows still gets that list rather than null.
                        productList = productMap.get(productKey);
                    }
                    else {
                        // A row with no return key gets its own fresh empty list. The list
                        // relations are never null when the key is null, unlike the single
                        // relations.
                        productList = new ArrayList<>();
                    }
                    String taxKey;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        taxKey = null;
                    }
                    else {
                        taxKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    ArrayList<TaxEntity> newTaxList;
                    if (taxKey != null) {
                        newTaxList = taxMap.get(taxKey);
                    }
                    else {
                        newTaxList = new ArrayList<>();
                    }
                    String otherChargeKey;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        otherChargeKey = null;
                    }
                    else {
                        otherChargeKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    ArrayList<OtherChargeEntity> otherChargeList;
                    if (otherChargeKey != null) {
                        otherChargeList = otherChargeMap.get(otherChargeKey);
                    }
                    else {
                        otherChargeList = new ArrayList<>();
                    }
                    String ledgerKey;
                    if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
                        ledgerKey = null;
                    }
                    else {
                        ledgerKey = cursor.getString(uniqueKeyFKLedgerIndex);
                    }
                    LedgerEntity ledgerEntity;
                    if (ledgerKey != null) {
                        ledgerEntity = ledgerMap.get(ledgerKey);
                    }
                    else {
                        ledgerEntity = null;
                    }
                    String ledgerEntryKey;
                    if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
                        ledgerEntryKey = null;
                    }
                    else {
                        ledgerEntryKey = cursor.getString(uniqueKeyFKLedgerIndex);
                    }
                    ArrayList<LedgerEntryEntity> ledgerEntryList;
                    if (ledgerEntryKey != null) {
                        // This list is shared by every row with the same ledger key, so a change
                        // made through one result shows up in the others.
                        ledgerEntryList = ledgerEntryMap.get(ledgerEntryKey);
                    }
                    else {
                        ledgerEntryList = new ArrayList<>();
                    }
                    String linkKey;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        linkKey = null;
                    }
                    else {
                        linkKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    ArrayList<LinkWithPaymentEntity> items;
                    if (linkKey != null) {
                        items = linkWithPaymentMap.get(linkKey);
                    }
                    else {
                        items = new ArrayList<>();
                    }
                    String discountKey;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        discountKey = null;
                    }
                    else {
                        discountKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    DiscountEntity discountEntity;
                    if (discountKey != null) {
                        discountEntity = discountMap.get(discountKey);
                    }
                    else {
                        discountEntity = null;
                    }
                    String roundOffKey;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        roundOffKey = null;
                    }
                    else {
                        roundOffKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    RoundOffEntity roundOffEntity;
                    if (roundOffKey != null) {
                        roundOffEntity = roundOffMap.get(roundOffKey);
                    }
                    else {
                        roundOffEntity = null;
                    }
                    String attachmentKey;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        attachmentKey = null;
                    }
                    else {
                        attachmentKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    ArrayList<AttachmentEntity> attachmentList;
                    if (attachmentKey != null) {
                        attachmentList = attachmentMap.get(attachmentKey);
                    }
                    else {
                        attachmentList = new ArrayList<>();
                    }
                    String mappingKey;
                    if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                        mappingKey = null;
                    }
                    else {
                        mappingKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                    }
                    ArrayList mappingList;
                    if (mappingKey != null) {
                        // The raw cast is needed because mappingLookup is a raw SimpleArrayMap.
                        // The element type is not checked here.
                        mappingList = (ArrayList)mappingLookup.get(mappingKey);
                    }
                    else {
                        mappingList = new ArrayList<>();
                    }
                    final PurchaseReturnAllData purchaseReturnAllData = new PurchaseReturnAllData();
                    purchaseReturnAllData.setPurchaseReturnEntity(purchaseReturnEntity);
                    purchaseReturnAllData.setClientEntity(clientEntity);
                    purchaseReturnAllData.setPurchaseAccountEntity(accountsEntity);
                    purchaseReturnAllData.setPurchaseProductEntities(productList);
                    purchaseReturnAllData.setTaxEntities(newTaxList);
                    purchaseReturnAllData.setOtherChargeEntities(otherChargeList);
                    purchaseReturnAllData.setLedgerEntity(ledgerEntity);
                    purchaseReturnAllData.setLedgerEntryEntity(ledgerEntryList);
                    purchaseReturnAllData.setLinkWithPaymentEntities(items);
                    purchaseReturnAllData.setDiscountEntity(discountEntity);
                    purchaseReturnAllData.setRoundOffEntity(roundOffEntity);
                    // These two relations are set as fields directly rather than through setters.
                    purchaseReturnAllData.purchaseAttachmentList = attachmentList;
                    purchaseReturnAllData.purchaseReturnProductMapping = mappingList;
                    list.add(purchaseReturnAllData);
                }
                // Reached only once the whole list is built. An exception in either loop skips
                // this call and goes straight to the finally blocks.
                this.database.F();
                return list;
            }
            finally {
                // The inner finally runs first, so the cursor is closed and the query released
                // before the outer finally runs, on both success and failure.
                cursor.close();
                query.release();
            }
        }
        finally {
            this.database.j();
        }
    }
}
