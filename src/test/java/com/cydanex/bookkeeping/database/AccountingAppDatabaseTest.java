/*
 * Exercises the app's Room database through its DAOs under Robolectric. It covers a sale round
 * trip with products, payment and ledger entries, a migration from schema 74 to 75, profit by
 * invoice over a period, transactions dated before the book start for one organisation, and
 * replacement and lookup of sync settings. Every body runs through offMainThread, since Room
 * refuses queries on the main thread. closeTheSharedInstance runs after each test and also inside
 * reopen: it closes the singleton and clears its static field, so the next getInstance opens the
 * file anew. The small builders set organisation 1 on the rows that carry one.
 */
package com.cydanex.bookkeeping.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAllData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.SyncAppSettings;
import com.cydanex.bookkeeping.database.entities.TaxTransactionEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.dao.FinancialYearDaoImpl;
import app.database.dao.SyncAppSettingsDaoImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The database as the app opens it (AccountingAppDatabase.getInstance), through the committed DAOs. */
@RunWith(RobolectricTestRunner.class)
public class AccountingAppDatabaseTest {

    private static final String DB_NAME = "tacktile_accounting_db";
    /**
     * Passed as drCrType when entries are built and again when entries are summed, so both sides
     * use the same values.
     */
    private static final int DR = 1, CR = 2;
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void closeTheSharedInstance() throws Exception {
        // The singleton is read through reflection, closed if one exists, and cleared, so the next
        // getInstance builds a new one.
        Field f = AccountingAppDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        AccountingAppDatabase db = (AccountingAppDatabase) f.get(null);
        if (db != null) db.close();
        f.set(null, null);
    }

    @Test
    public void aSaleWithItsProductsPaymentAndLedgerEntriesIsWrittenAndReadBack() throws Throwable {
        offMainThread(this::saleRoundTrip);
    }

    @Test
    public void aVersion74DatabaseIsMigratedToTheCurrentSchemaWithItsRowsKept() throws Throwable {
        offMainThread(this::migrationFrom74);
    }

    @Test
    public void profitByInvoiceListsOnlyTheLedgerOnlySalesOfThePeriod() throws Throwable {
        offMainThread(() -> {
            AccountingAppDatabase db = AccountingAppDatabase.getInstance(context);
            db.accountsDao().insert(account("ACC-SALE", "Sale Account", 1));
            // Two sales, in 2020 and 2024, each with its own ledger and one 50 credit to the sale
            // account; over the 2024 period both queries must list only S-NEW.
            for (String[] s : new String[][] {{"S-OLD", "2020-05-01"}, {"S-NEW", "2024-05-01"}}) {
                db.ledgerDao().insert(ledger("L-" + s[0]));
                db.ledgerEntryDao().insertLedgerEntry(Collections.singletonList(entry("E-" + s[0], "L-" + s[0], "ACC-SALE", CR, 50)));
                SalesEntity sale = new SalesEntity();
                sale.setUniqueKeySales(s[0]);
                sale.setUniqueKeyFKLedger("L-" + s[0]);
                sale.setCreateDate(DateConverterYMD.toDate(s[1]));
                sale.setOrganizationId(1);
                db.salesDao().insert(sale);
            }
            Date start = DateConverterYMD.toDate("2024-01-01"), end = DateConverterYMD.toDate("2024-12-31");
            assertEquals("[S-NEW]", invoiceKeys(db.profitAndLossDao().getProfitAndLossByDate(1, start, end, start)));
            assertEquals("[S-NEW]", invoiceKeys(db.profitAndLossDao().getProfitAndLossSummary(1, start, end, start)));
        });
    }

    @Test
    public void transactionsBeforeTheBookStartAreOnlyTheOrganizations() throws Throwable {
        offMainThread(() -> {
            AccountingAppDatabase db = AccountingAppDatabase.getInstance(context);
            // Tax transactions for organisations 1 and 2 and an opening balance for organisation
            // 2, all dated 2020-05-01; before the 2024-01-01 cutoff, organisation 1 must see only
            // T-1, both in the cursor and in the count.
            for (long org = 1; org <= 2; org++) {
                TaxTransactionEntity tax = new TaxTransactionEntity();
                tax.setUniqueKeyTaxTransaction("T-" + org);
                tax.setCreatedDate(DateConverterYMD.toDate("2020-05-01"));
                tax.setOrgId(org);
                db.taxTransactionDao().insert(tax);
            }
            OpeningBalanceEntity other = new OpeningBalanceEntity();
            other.setUniqueKeyOpeningBalance("OB-2");
            other.setCreateDate(DateConverterYMD.toDate("2020-05-01"));
            other.setOrgId(2);
            db.openingBalanceDao().insert(other);
            FinancialYearDaoImpl years = new FinancialYearDaoImpl(db);
            Date cutoff = DateConverterYMD.toDate("2024-01-01");
            Cursor c = years.findCursorByDate(cutoff, 1);
            StringBuilder keys = new StringBuilder();
            while (c.moveToNext()) keys.append(c.getString(c.getColumnIndexOrThrow("uniqueKeyTransaction"))).append(' ');
            c.close();
            assertEquals("T-1 ", keys.toString());
            assertEquals(1, years.countByDate(cutoff, 1));
        });
    }

    @Test
    public void insertingSettingsWithAnExistingIdReplacesTheRow() throws Throwable {
        offMainThread(() -> {
            SyncAppSettingsDaoImpl settings = new SyncAppSettingsDaoImpl(AccountingAppDatabase.getInstance(context));
            // Both rows carry the same localTempAppSettingId 5, so the second insert must replace
            // the first and the organisation lookup returns "second".
            for (String text : new String[] {"first", "second"}) {
                SyncAppSettings row = new SyncAppSettings();
                row.setLocalTempAppSettingId(5);
                row.setServerOrgId(1);
                row.setInAppSetting(text);
                settings.insert(row);
            }
            assertEquals("second", settings.getByOrgId(1).getInAppSetting());
        });
    }

    @Test
    public void settingsAreFoundByOrganisationThenUser() throws Throwable {
        offMainThread(() -> {
            AccountingAppDatabase db = AccountingAppDatabase.getInstance(context);
            SyncAppSettings row = new SyncAppSettings();
            // A row stored for organisation 3 and user 7 must be found by getSyncSetting with
            // those two ids in that order.
            row.setServerOrgId(3);
            row.setUserId(7);
            row.setInAppSetting("org 3");
            db.syncAppSettingsDao().insert(row);
            assertEquals("org 3", db.syncAppSettingsDao().getSyncSetting(3, 7).getInAppSetting());
        });
    }

    /**
     * Keeps the unique keys of rows whose orderNo is 0 and renders them with List.toString, for
     * example "[S-NEW]".
     */
    private static String invoiceKeys(List<ProfitAndLossEntity> rows) {
        List<String> keys = new ArrayList<>();
        for (ProfitAndLossEntity row : rows) if (row.orderNo == 0) keys.add(row.uniqueKey);
        return keys.toString();
    }

    /** Room refuses queries on the main thread, as the app's DAO calls run on workers. */
    private static void offMainThread(Runnable body) throws Throwable {
        // A one-element array, because the lambda can only capture an effectively final variable.
        Throwable[] failure = new Throwable[1];
        Thread t = new Thread(() -> {
            try {
                body.run();
            } catch (Throwable e) {
                // Catching Throwable also keeps failed assertions, which are then rethrown on the
                // test thread after join so JUnit reports them.
                failure[0] = e;
            }
        });
        t.start();
        t.join();
        if (failure[0] != null) throw failure[0];
    }

    private void saleRoundTrip() {
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(context);
        // The sale is 118, debited to the client and credited to the sale account; its two
        // products give 2 × 50 + 1 × 18 = 118, and its balance is 18 after the 100 payment below.
        db.accountsDao().insert(account("ACC-SALE", "Sale Account", 1));
        db.accountsDao().insert(account("ACC-CLIENT", "Client", 12));
        db.accountsDao().insert(account("ACC-CASH", "Cash", 11));

        db.ledgerDao().insert(ledger("L-SALE"));
        db.ledgerEntryDao().insertLedgerEntry(Arrays.asList(
                entry("E1", "L-SALE", "ACC-CLIENT", DR, 118), entry("E2", "L-SALE", "ACC-SALE", CR, 118)));
        SalesEntity sale = new SalesEntity();
        sale.setUniqueKeySales("S-1");
        sale.setSalesFormatNumber("INV-1");
        sale.setUniqueKeyFKLedger("L-SALE");
        sale.setUniqueKeyFKAccount("ACC-CLIENT");
        sale.setCreateDate(new Date());
        sale.setAmount(118);
        sale.setBalance(18);
        sale.setOrganizationId(1);
        db.salesDao().insert(sale);
        db.saleProductDao().insert(Arrays.asList(product("SP-1", "S-1", 2, 50), product("SP-2", "S-1", 1, 18)));

        PaymentEntity payment = new PaymentEntity();
        payment.setUniqueKeyPayment("P-1");
        payment.setUniqueKeyFKLedger("L-PAY");
        payment.setUniqueKeyFKAccount("ACC-CASH");
        payment.setAmount(100);
        payment.setDateOfPayment(new Date());
        payment.setOrgId(1);
        LinkWithPaymentEntity link = new LinkWithPaymentEntity();
        link.setUniqueKeyLink("LINK-1");
        link.setUniqueKeyFKPaymentEntity("P-1");
        link.setUniqueKeyLinkWithAccountEntity("S-1");
        link.setAmount(100);
        link.setOrgId(1);
        // The payment is written with its ledger, its link to S-1 and its two entries in one DAO
        // call.
        db.paymentDao().insertAllPaymentEntry(Collections.singletonList(payment), Collections.singletonList(ledger("L-PAY")),
                Collections.singletonList(link),
                Arrays.asList(entry("E3", "L-PAY", "ACC-CASH", DR, 100), entry("E4", "L-PAY", "ACC-CLIENT", CR, 100)));

        // getAllSaleData gathers the sale with its products, its ledger, that ledger's entries and
        // its payment links.
        SalesAllData read = db.salesDao().getAllSaleData("S-1");
        assertEquals("INV-1", read.getSalesEntity().getSalesFormatNumber());
        assertEquals(2, read.getSaleProductEntities().size());
        assertEquals("L-SALE", read.getLedgerEntity().getUniqueKeyLedger());
        assertEquals(2, read.getLedgerEntryEntity().size());
        assertEquals(1, read.getLinkWithPaymentEntities().size());
        assertEquals(100, db.paymentDao().getPaymentByUniqueKeyPayments(Collections.singletonList("P-1")).get(0).getAmount(), 0);

        List<LedgerEntryEntity> saleEntries = db.ledgerEntryDao().getLedgerEntryEntityByLedgerId("L-SALE");
        assertEquals(2, saleEntries.size());
        List<String> client = Collections.singletonList("ACC-CLIENT");
        // Client debits are 118 from E1 and client credits 100 from E4, and these two entries give
        // the client's transaction count of 2.
        assertEquals(118, db.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0, client, DR), 0);
        assertEquals(100, db.ledgerEntryDao().getSumOfAllLedgerEntryEntity(0, client, CR), 0);
        assertEquals(2, db.ledgerEntryDao().getAccountTransactionCountByAccountId("ACC-CLIENT"));
    }

    private void migrationFrom74() {
        AccountingAppDatabase db = AccountingAppDatabase.getInstance(context);
        SalesEntity sale = new SalesEntity();
        sale.setUniqueKeySales("OLD-1");
        sale.setSalesFormatNumber("INV-OLD");
        sale.setAmount(42);
        // A row written before the downgrade, to check the migration keeps it.
        db.salesDao().insert(sale);
        db.close();
        // The file as version 74 left it: SalesEntity without the column that 74 to 75 adds.
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        raw.execSQL("ALTER TABLE SalesEntity DROP COLUMN sriLankaInvoiceDetails");
        raw.setVersion(74);
        raw.close();
        // Reopening through getInstance makes Room run its migration from 74 to 75.
        AccountingAppDatabase migrated = reopen();

        assertEquals(75, migrated.getOpenHelper().getReadableDatabase().getVersion());
        assertEquals(42, migrated.salesDao().getSalesByUniqueKey("OLD-1").getAmount(), 0);
        Cursor c = migrated.getOpenHelper().getReadableDatabase().query("SELECT sriLankaInvoiceDetails FROM SalesEntity WHERE uniqueKeySales = 'OLD-1'");
        assertTrue(c.moveToFirst());
        // The re-added column reads as an empty string for the kept row.
        assertEquals("", c.getString(0));
        c.close();
        assertNotNull(migrated.ledgerEntryDao());
    }

    private AccountingAppDatabase reopen() {
        try {
            // The checked exception from reflection is wrapped so reopen can be called without
            // declaring it.
            closeTheSharedInstance();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return AccountingAppDatabase.getInstance(context);
    }

    private static AccountsEntity account(String key, String name, int type) {
        AccountsEntity a = new AccountsEntity();
        a.setUniqueKeyOfAccount(key);
        a.setNameOfAccount(name);
        a.setAccountType(type);
        a.setOrgId(1);
        return a;
    }

    private static LedgerEntity ledger(String key) {
        LedgerEntity l = new LedgerEntity();
        l.setUniqueKeyLedger(key);
        l.setCreateDate(new Date());
        l.setOrgId(1);
        return l;
    }

    private static LedgerEntryEntity entry(String key, String ledger, String account, int drCr, double amount) {
        LedgerEntryEntity e = new LedgerEntryEntity();
        e.setUniqueKeyLedgerEntry(key);
        e.setUniqueKeyFKLedger(ledger);
        e.setUniqueKeyAccount(account);
        e.setDrCrType(drCr);
        e.setAmount(amount);
        e.setOrgId(1);
        return e;
    }

    private static SaleProductEntity product(String key, String sale, double qty, double rate) {
        SaleProductEntity p = new SaleProductEntity();
        p.setUniqueKeySaleProduct(key);
        p.setUniqueKeyFKSale(sale);
        p.setQty(qty);
        p.setRate(rate);
        // The total is stored as quantity times rate, for example 2 × 50 = 100 for SP-1.
        p.setTotal(qty * rate);
        return p;
    }
}
