/*
 * Runs the app through Robolectric to an onboarded dashboard and writes sales, returns, purchases,
 * products and ledger entries straight through the Room DAOs. It then checks what each report
 * screen or dashboard card displays. setUp keeps the application, database and organisation id, so
 * every row the tests insert belongs to the onboarded organisation. post writes one balanced
 * ledger dated by entryDay, open starts a report from the dashboard, and text and waitForText read
 * a view's text, the second one polling until the text contains a given part. A few tests enter
 * data through the purchase and sale forms instead, pointing the flow back at the dashboard before
 * each new menu.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * The reports, each opened as the report list opens it, after the start path and a sale and an
 * expense entered through the ledger's DAOs (as the sale and expense screens write them).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    /**
     * The launch path, rebuilt for each test in setUp and stopped in tearDown.
     */
    private StartFlow flow;
    private DashboardActivity dashboard;
    /**
     * The application context used for the database, preferences, string resources and the cache
     * directory the Excel export is written to.
     */
    private Application app;
    private AccountingAppDatabase database;
    /**
     * Organisation id read after onboarding, 0 when none is stored; every row the tests insert
     * carries it.
     */
    private long org;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        // Onboarding must finish before the database and organisation id are read, so both refer
        // to the organisation it created.
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
        database = AccountingAppDatabase.getInstance(app);
        org = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /**
     * The first day the books take entries: today, or the book-keeping start when that is later
     * (a start set after noon UTC counts from the next day).
     */
    private Date entryDay() {
        // Starts from now and clears hour, minute, second and millisecond to get midnight of today
        // in the default time zone.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        Date start = AccountingApplication.getInstance().getDeviceSetting().getBookKeepingStartInDate();
        // A book-keeping start of tomorrow is after today's midnight and is returned; a null
        // start, or one at or before midnight, gives midnight today.
        return start != null && start.after(day.getTime()) ? start : day.getTime();
    }

    /** A balanced ledger of the entry day: amount debited to one account type and credited to another. */
    private void post(int ledgerType, int debitType, int creditType, double amount) throws Exception {
        // Read once, so the ledger and both of its entries carry the same date.
        Date today = entryDay();
        StartFlow.read(() -> {
            LedgerEntity ledger = new LedgerEntity();
            ledger.setUniqueKeyLedger(UUID.randomUUID().toString());
            ledger.setCreateDate(today);
            ledger.setDeviceCreateDate(today);
            ledger.setModifiedDate(today);
            ledger.setLedgerType(ledgerType);
            ledger.setOrgId(org);
            // The ledger is inserted first, and each entry then refers to it through its unique
            // key.
            database.ledgerDao().insert(ledger);
            int[] types = {debitType, creditType};
            // Side 1 takes the debit type and side 2 the credit type, and the side number is
            // stored as drCrType; both sides hold the same amount, so the ledger balances.
            for (int side = 1; side <= 2; side++) {
                LedgerEntryEntity entry = new LedgerEntryEntity();
                entry.setUniqueKeyLedgerEntry(UUID.randomUUID().toString());
                entry.setUniqueKeyFKLedger(ledger.getUniqueKeyLedger());
                // Each side's account is the organisation's existing account of that type, found
                // by type rather than created here.
                entry.setUniqueKeyAccount(database.accountsDao().getAccountEntityByAccountType(org, types[side - 1]).getUniqueKeyOfAccount());
                entry.setDrCrType(side);
                entry.setAmount(amount);
                entry.setOrgId(org);
                entry.setModifiedDate(today);
                entry.setDeviceCreatedDate(today);
                database.ledgerEntryDao().insertLedgerEntry(entry);
            }
            // The lambda returns null because StartFlow.read is given lambdas that yield a value.
            return null;
        });
    }

    private void saleAndExpense() throws Exception {
        // Posts 500 first and then the 120 expense, giving the reports a 380 difference to check.
        post(1, 11, 1, 500);   // cash sale: cash debited, sales credited
        post(3, 5, 11, 120);   // expense paid in cash
    }

    private Activity open(Intent intent) {
        // Started from the dashboard so flow.next() returns the report; twenty idle passes then
        // let it load.
        dashboard.startActivity(intent);
        Activity report = flow.next();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        return report;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void profitAndLossShowsTheSaleLessTheExpense() throws Exception {
        saleAndExpense();
        Activity report = open(new Intent(dashboard, ReportProfitLossActivity.class).putExtra("ProfitLossReportUsing", "COGS"));
        // 500 of sales less 120 of expenses leaves 500 − 120 = 380 of net profit, checked on the
        // third view.
        assertTrue(text(report, R.id.tv_sales_amount), text(report, R.id.tv_sales_amount).contains("500"));
        assertTrue(text(report, R.id.tv_expenses_amount), text(report, R.id.tv_expenses_amount).contains("120"));
        assertTrue(text(report, R.id.tv_net_profit_amount), text(report, R.id.tv_net_profit_amount).contains("380"));
    }

    @Test
    public void profitAndLossExportedToExcelTakesTheSalesReturnOffTheNetProfit() throws Exception {
        // a sale of 500 and a return of 100 of it, as the sale and return screens store them
        Date today = entryDay();
        StartFlow.read(() -> {
            com.cydanex.bookkeeping.database.entities.SalesEntity sale = new com.cydanex.bookkeeping.database.entities.SalesEntity();
            sale.setUniqueKeySales("sale-1");
            sale.setSalesFormatNumber("INV-1");
            sale.setCreateDate(today);
            sale.setDeviceCreatedDate(today);
            // One line of 1 × 500, so the sale's amount and product amount are both 500.
            sale.setAmount(500);
            sale.setProductAmount(500);
            sale.setInvoiceGenerated(true);
            sale.setOrganizationId(org);
            database.salesDao().insert(sale);
            com.cydanex.bookkeeping.database.entities.SaleProductEntity line = new com.cydanex.bookkeeping.database.entities.SaleProductEntity();
            line.setUniqueKeySaleProduct("sale-line-1");
            line.setUniqueKeyFKSale("sale-1");
            line.setProductName("Tea");
            line.setQty(1);
            line.setRate(500);
            line.setBaseRate(500);
            line.setTotal(500);
            line.setOrgId(org);
            database.saleProductDao().insert(line);
            // The return refers to "sale-1" through its foreign key and takes 100 of it back.
            com.cydanex.bookkeeping.database.entities.SalesReturnEntity back = new com.cydanex.bookkeeping.database.entities.SalesReturnEntity();
            back.setUniqueKeySalesReturn("return-1");
            back.setUniqueFKSaleEntity("sale-1");
            back.setSalesReturnFormatNumber("SR-1");
            back.setCreateDate(today);
            back.setDeviceCreatedDate(today);
            back.setAmount(100);
            back.setProductAmount(100);
            back.setOrgId(org);
            database.salesReturnDao().insert(back);
            com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity backLine = new com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity();
            backLine.setUniqueKeySaleReturnProduct("return-line-1");
            backLine.setUniqueKeyFKSaleReturn("return-1");
            backLine.setProductName("Tea");
            backLine.setQty(1);
            backLine.setRate(100);
            backLine.setBaseRate(100);
            backLine.setTotal(100);
            backLine.setOrgId(org);
            // Return lines go through the return DAO's insertProduct, not through the sale-line
            // DAO.
            database.salesReturnDao().insertProduct(backLine);
            return null;
        });
        Activity report = open(new Intent(dashboard, ProfitAndLossActivity.class));
        // the Excel export of the first tab, as the report's share menu writes it
        app.viewmodel.ProfitLossViewModel model = new androidx.lifecycle.ViewModelProvider((ProfitAndLossActivity) report).get(app.viewmodel.ProfitLossViewModel.class);
        // Written to the cache directory and read back with the jxl library.
        java.io.File file = new java.io.File(app.getCacheDir(), "profit-and-loss.xls");
        model.exportReportFile(file, "Profit and Loss", 0, AccountingApplication.getInstance().getDeviceSetting(), "Period");
        jxl.Sheet sheet = jxl.Workbook.getWorkbook(file).getSheet(0);
        // Finds the row by the localised net-profit label, so the check does not depend on where
        // the row sits; the null check fails the test if the label is missing.
        jxl.Cell net = sheet.findCell(app.getString(R.string.net_profit));
        assertTrue(net != null);
        // Column index 2 is the sheet's third column, read as a number cell: 500 of sales less 100
        // returned gives 400.
        assertEquals(400.0, ((jxl.NumberCell) sheet.getCell(2, net.getRow())).getValue(), 0.001);
    }

    @Test
    public void dayBookCountsTheDaysTransactions() throws Exception {
        saleAndExpense();
        Activity report = open(new Intent(dashboard, DayBookReportActivity.class));
        // entryDay is after now only when the book-keeping start is later than today, and
        // nextButton then moves the day book to the day the entries carry.
        if (entryDay().after(new Date())) {   // the book starts tomorrow: step the day book on to it
            flow.click(R.id.nextButton);
            for (int i = 0; i < 20; i++) StartFlow.idle();
        }
        // Two ledgers were posted, so the count text begins with 2.
        assertTrue(text(report, R.id.dayBookCount), text(report, R.id.dayBookCount).startsWith("2"));
    }

    /** Waits up to 20 s for a view of the screen to show a text containing the given one. */
    private static String waitForText(Activity screen, int id, String part) {
        // Polls up to 400 passes while the view is missing or its text lacks the part.
        for (int i = 0; i < 400 && (screen.findViewById(id) == null || !text(screen, id).contains(part)); i++) StartFlow.idle();
        // A missing view gives "(loading)", so the assertion message tells it apart from a wrong
        // text.
        return screen.findViewById(id) == null ? "(loading)" : text(screen, id);
    }

    @Test
    public void dashboardCardsShowTheSaleAndExpenseAndOpenTheReport() throws Exception {
        saleAndExpense();
        // The expense card is read from the dashboard once its text contains the 120 posted.
        String expense = waitForText(dashboard, R.id.expense, "120");
        assertTrue(expense, expense.contains("120"));
        // The dashboard turned (rebuilt with its cards): the sale card opens the sales list.
        flow.controller.recreate();
        dashboard = (DashboardActivity) (flow.screen = flow.controller.get());
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The sales layout is found inside the attached DashboardFragmentSalePurchase card; get
        // throws if no such card is attached.
        dashboard.getSupportFragmentManager().getFragments().stream().filter(card -> card instanceof com.cydanex.bookkeeping.fragments.DashboardFragmentSalePurchase)
                .findFirst().get().requireView().findViewById(R.id.sales_layout).performClick();
        assertTrue(flow.next() instanceof SalesListActivity);
        // next() moved the flow to the sales list, so it is pointed back at the dashboard for the
        // clicks below.
        flow.screen = dashboard;
        // The profit and loss card counts on demand.
        flow.click(R.id.recalculate_layout);
        // 500 − 120 = 380 once the card has recounted after the click.
        String profit = waitForText(dashboard, R.id.profit_loss_amount_text, "380");
        assertTrue(profit, profit.contains("380"));
        assertTrue(text(dashboard, R.id.profit_loss_sale_amount_text), text(dashboard, R.id.profit_loss_sale_amount_text).contains("500"));
        assertTrue(text(dashboard, R.id.expense_amount_text), text(dashboard, R.id.expense_amount_text).contains("120"));
        flow.click(R.id.profit_loss_layout);
        Activity report = flow.next();
        assertTrue(report instanceof ProfitAndLossActivity);
        // its export bar shows each item's word; Share (on mounted storage) offers the Excel export's choices
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // Twenty idle passes first let the report's export bar fill in its item texts.
        assertTrue(StartFlow.visibleTexts(report).containsAll(java.util.Arrays.asList("Menu print", "Menu share", "Menu preview", "Menu export HTML")));
        // Set before the touch, so Share takes its path for mounted storage and opens the Excel
        // choices dialog.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        flow.touch(R.id.menuShare);
        // The dialog's title is compared with the localised words_excel string.
        assertEquals(app.getString(R.string.words_excel), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void topFiveProductsListTheSoldProductOrTheEmptyMessage() throws Exception {
        Intent intent = new Intent(dashboard, ReportTopFiveProductClientActivity.class).putExtra("from", "topProduct");
        // Opened before any sale exists, so the empty message must be visible.
        Activity empty = open(intent);
        assertEquals(android.view.View.VISIBLE, empty.findViewById(R.id.emptyMsg).getVisibility());
        // One sale line of 5 Tea worth 500, with a product key of its own, dated on the entry day.
        StartFlow.read(() -> {
            com.cydanex.bookkeeping.database.entities.SalesEntity sale = new com.cydanex.bookkeeping.database.entities.SalesEntity();
            sale.setUniqueKeySales(UUID.randomUUID().toString());
            sale.setCreateDate(entryDay());
            sale.setOrganizationId(org);
            database.salesDao().insert(sale);
            com.cydanex.bookkeeping.database.entities.SaleProductEntity line = new com.cydanex.bookkeeping.database.entities.SaleProductEntity();
            line.setUniqueKeySaleProduct(UUID.randomUUID().toString());
            line.setUniqueKeyFKSale(sale.getUniqueKeySales());
            line.setUniqueKeyFKProduct(UUID.randomUUID().toString());
            line.setProductName("Tea");
            line.setQty(5);
            line.setTotal(500);
            line.setOrgId(org);
            return database.saleProductDao().insert(line);
        });
        // Opened again with the same intent, now reading the stored sale.
        Activity report = open(intent);
        assertEquals(android.view.View.GONE, report.findViewById(R.id.emptyMsg).getVisibility());
        assertTrue(((androidx.recyclerview.widget.RecyclerView) report.findViewById(R.id.topResultRecyclerView)).getAdapter().getItemCount() > 0);
        flow.touch(R.id.radioButton);   // the row's colour dot, which a touch unchecks
        // The CustomRadio is read back to confirm that the touch left it unchecked.
        assertTrue(!((com.cydanex.bookkeeping.utilities.CustomRadio) report.findViewById(R.id.radioButton)).isChecked());
    }
    @Test
    public void balanceSheetAssetsEqualLiabilitiesAfterTheSaleAndExpense() throws Exception {
        saleAndExpense();
        Activity sheet = open(new Intent(dashboard, BalanceSheetActivity.class));
        // Cash of 500 − 120 = 380 on the assets side; the liabilities side must show exactly the
        // same text.
        String assets = waitForText(sheet, R.id.assetsAmountTv, "380");
        assertTrue(assets, assets.contains("380"));
        assertEquals(assets, waitForText(sheet, R.id.liabilityAmountTv, "380"));
    }

    @Test
    public void inventoryListShowsAProductsStockAndValue() throws Exception {
        StartFlow.read(() -> {
            com.cydanex.bookkeeping.database.entities.ProductEntity product = new com.cydanex.bookkeeping.database.entities.ProductEntity();
            product.setUniqueKeyProduct(UUID.randomUUID().toString());
            product.setProductName("Green Tea");
            product.setEnableInvoice(true);
            // 12 at a rate of 4 is 48 of opening stock; with no movements it is also the closing
            // value expected below.
            product.setOpeningStockQty(12);
            product.setOpeningStockRate(4);
            product.setCreatedDate(entryDay());
            product.setOrgId(org);
            return database.productDao().insertProduct(product);
        });
        Activity list = open(new Intent(dashboard, InventoryListActivity.class).putExtra("forInventory", 0));
        // Waits up to 400 passes for the list's adapter to be set before its rows are read.
        for (int i = 0; i < 400 && ((android.widget.ExpandableListView) list.findViewById(R.id.inventoryLv)).getExpandableListAdapter() == null; i++) StartFlow.idle();
        android.widget.ExpandableListAdapter rows = ((android.widget.ExpandableListView) list.findViewById(R.id.inventoryLv)).getExpandableListAdapter();
        // Child 0 of group 0 is the only product inserted.
        com.cydanex.bookkeeping.models.InventoryAllProduct tea = (com.cydanex.bookkeeping.models.InventoryAllProduct) rows.getChild(0, 0);
        assertEquals("Green Tea", tea.productName);
        assertEquals(12.0, tea.closingStock, 0.001);
        assertEquals(48.0, tea.closingStockValue, 0.001);

        // The product's row opens its stock movements.
        android.widget.ExpandableListView lv = list.findViewById(R.id.inventoryLv);
        // Builds the first child's view from the adapter and clicks its inventoryItemParent, as a
        // tap on the row would.
        rows.getChildView(0, 0, false, null, lv).findViewById(R.id.inventoryItemParent).performClick();
        Activity movements = flow.next();
        assertTrue(movements instanceof InventoryByProductsActivity);
    }
    /** Clicks the list's row that shows this report name, as the user clicks it. */
    private static boolean clickReport(android.view.View root, String name) {
        // Depth-first to the reportFavRV list, scrolling each position so its holder exists and
        // then matching its reportNameText; returns false when no row matches.
        if (root instanceof androidx.recyclerview.widget.RecyclerView && root.getId() == R.id.reportFavRV) {
            androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) root;
            for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
                rows.scrollToPosition(p);
                StartFlow.idle();
                TextView text = rows.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.reportNameText);
                if (text != null && name.contentEquals(text.getText())) return text.performClick();
            }
        } else if (root instanceof android.view.ViewGroup) {
            for (int c = 0; c < ((android.view.ViewGroup) root).getChildCount(); c++)
                if (clickReport(((android.view.ViewGroup) root).getChildAt(c), name)) return true;
        }
        return false;
    }

    @Test
    public void reportListOpensFromTheDashboardAndOpensTheBalanceSheet() throws Exception {
        saleAndExpense();
        // The floating options button opens the choices holding viewReportBtn.
        flow.click(R.id.openOptionsFab);
        flow.click(R.id.viewReportBtn);
        Activity list = flow.next();
        assertTrue(list instanceof ReportListActivity);
        // Forty idle passes let the list load its report rows before its view model is asked for
        // them.
        for (int i = 0; i < 40; i++) StartFlow.idle();
        java.util.List<com.cydanex.bookkeeping.database.entities.ReportFavEntity> reports = new androidx.lifecycle.ViewModelProvider((ReportListActivity) list)
                .get(app.viewmodel.FavouriteReportViewModel.class).markFavourites(null);
        // Report id 5016 is the one the class check below expects to open a BalanceSheetActivity;
        // its name is the text its row shows.
        String balanceSheet = reports.stream().filter(r -> r.getReportUniqueId() == 5016).findFirst().get().getReportName();
        assertTrue(balanceSheet, clickReport(list.getWindow().getDecorView(), balanceSheet));
        Activity sheet = flow.next();
        assertTrue(sheet.getClass().getName(), sheet instanceof BalanceSheetActivity);
        String assets = waitForText(sheet, R.id.assetsAmountTv, "380");
        assertTrue(assets, assets.contains("380"));
    }
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")   // a screen tall enough for the report's rows under its filter
    public void invoiceWiseProfitShowsTheSaleLessItsFifoCost() throws Exception {
        // One product key shared by the product and the sale line, so the line's cost comes from
        // that product's stock.
        String product = UUID.randomUUID().toString();
        StartFlow.read(() -> {
            com.cydanex.bookkeeping.database.entities.ProductEntity tea = new com.cydanex.bookkeeping.database.entities.ProductEntity();
            tea.setUniqueKeyProduct(product);
            tea.setProductName("Green Tea");
            tea.setEnableInvoice(true);
            tea.setOpeningStockQty(12);
            tea.setOpeningStockRate(4);
            tea.setCreatedDate(entryDay());
            tea.setOrgId(org);
            database.productDao().insertProduct(tea);
            com.cydanex.bookkeeping.database.entities.SalesEntity sale = new com.cydanex.bookkeeping.database.entities.SalesEntity();
            sale.setUniqueKeySales(UUID.randomUUID().toString());
            sale.setSalesFormatNumber("INV-7");
            sale.setCreateDate(entryDay());
            sale.setOrganizationId(org);
            database.salesDao().insert(sale);
            com.cydanex.bookkeeping.database.entities.SaleProductEntity line = new com.cydanex.bookkeeping.database.entities.SaleProductEntity();
            line.setUniqueKeySaleProduct(UUID.randomUUID().toString());
            line.setUniqueKeyFKSale(sale.getUniqueKeySales());
            line.setUniqueKeyFKProduct(product);
            line.setProductName("Green Tea");
            // 5 sold at 100 is 500; the FIFO cost is 5 × 4 = 20 from the opening lot, leaving 500
            // − 20 = 480 of profit.
            line.setQty(5);
            line.setRate(100);
            line.setBaseRate(100);
            line.setTotal(500);
            line.setOrgId(org);
            return database.saleProductDao().insert(line);
        });
        Activity report = open(new Intent(dashboard, ProfitLossByInvoiceAndClientActivity.class).putExtra("ProfitAndLossBy", "Invoice"));
        // Waits up to 200 passes for the invoice number to appear among the visible texts.
        for (int i = 0; i < 200 && !StartFlow.visibleTexts(report).toString().contains("INV-7"); i++) StartFlow.idle();
        String shown = StartFlow.visibleTexts(report).toString();
        assertTrue(shown, shown.contains("INV-7") && shown.contains("480"));
    }
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")
    public void averageCostListOpensAProductsYearlyAverage() throws Exception {
        String product = UUID.randomUUID().toString();
        StartFlow.read(() -> {
            com.cydanex.bookkeeping.database.entities.ProductEntity tea = new com.cydanex.bookkeeping.database.entities.ProductEntity();
            tea.setUniqueKeyProduct(product);
            tea.setProductName("Green Tea");
            tea.setEnableInvoice(true);
            tea.setCreatedDate(entryDay());
            tea.setOrgId(org);
            database.productDao().insertProduct(tea);
            com.cydanex.bookkeeping.database.entities.PurchaseEntity purchase = new com.cydanex.bookkeeping.database.entities.PurchaseEntity();
            purchase.setUniqueKeyPurchase(UUID.randomUUID().toString());
            purchase.setPurchaseNo("PUR-1");
            purchase.setCreateDate(entryDay());
            purchase.setOrgId(org);
            database.purchaseDao().insertPurchaseDao(purchase);
            com.cydanex.bookkeeping.database.entities.PurchaseProductEntity line = new com.cydanex.bookkeeping.database.entities.PurchaseProductEntity();
            line.setUniqueKeyPurchaseProduct(UUID.randomUUID().toString());
            line.setUniqueKeyPurchase(purchase.getUniqueKeyPurchase());
            line.setUniqueKeyProduct(product);
            line.setProductName("Green Tea");
            // 10 bought at 4 each is the only purchase, so the product's average rate is 4.00.
            line.setQty(10);
            line.setRate(4);
            line.setBaseRate(4);
            line.setOrgId(org);
            return database.purchaseProductDao().insertPurchaseProduct(line);
        });
        AccountingApplication.getInstance().loadProductAveragesAsync();   // as the application does when its settings load
        // A hundred idle passes let the averages finish loading before the list is opened.
        for (int i = 0; i < 100; i++) StartFlow.idle();
        // With forInventory 2, the list's rows open the average cost report, as asserted below.
        Activity list = open(new Intent(dashboard, InventoryListActivity.class).putExtra("forInventory", 2));
        for (int i = 0; i < 400 && list.findViewById(R.id.inventoryItemParent) == null; i++) StartFlow.idle();
        flow.click(R.id.inventoryItemParent);
        Activity average = flow.next();
        assertTrue(average instanceof COGSAvgReportByProductActivity);
        // Waits up to 200 passes for the average rate view before reading it.
        for (int i = 0; i < 200 && average.findViewById(R.id.average_rate) == null; i++) StartFlow.idle();
        assertTrue(StartFlow.visibleTexts(average).toString(), text(average, R.id.average_rate).contains("4.00"));
    }
    @Test
    public void balanceSheetAndInventoryCardsOpenTheirReports() throws Exception {
        // Waits up to 200 passes for the dashboard's balance sheet card to be built.
        for (int i = 0; i < 200 && dashboard.findViewById(R.id.balance_sheet_layout) == null; i++) StartFlow.idle();
        flow.click(R.id.balance_sheet_layout);
        assertTrue(flow.next() instanceof BalanceSheetActivity);
        // next() left the flow on the balance sheet, so it is pointed back at the dashboard before
        // the inventory card is clicked.
        flow.screen = dashboard;
        flow.click(R.id.inventoryTitle);
        assertTrue(flow.next() instanceof InventoryListActivity);
    }

    @Test
    public void productwiseProfitListsEachProductsSaleCostAndProfit() throws Exception {
        // Bought on the purchase form: Tea 4 x 25 and Milk 2 x 10, from a supplier the form adds.
        dashboard.openMenu(1021);
        Activity purchase = flow.next();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        flow.type(R.id.clientInput, "Leaf Growers");
        // Each line is typed into the form and added with add_product_button: Tea 4 × 25 = 100,
        // then Milk 2 × 10 = 20.
        for (String[] line : new String[][] {{"Tea", "4", "25"}, {"Milk", "2", "10"}}) {
            flow.type(2131298895, line[0]);
            flow.type(2131298921, line[1]);
            flow.type(R.id.amountInput, line[2]);
            android.widget.CompoundButton stocked = flow.screen.findViewById(2131297836);
            if (!stocked.isChecked()) stocked.performClick();
            flow.click(R.id.add_product_button);
            for (int i = 0; i < 20; i++) StartFlow.idle();
        }
        flow.click(R.id.buttonDone);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity addClient = flow.next();
        flow.click(R.id.toolbar_save_text);
        // Waits up to 400 passes for the supplier screen to finish before its result is handed to
        // the purchase form.
        for (int i = 0; i < 400 && !addClient.isFinishing(); i++) StartFlow.idle();
        flow.screen = purchase;
        shadowOf(purchase).receiveResult(shadowOf(purchase).getNextStartedActivityForResult().intent,
                shadowOf(addClient).getResultCode(), shadowOf(addClient).getResultIntent());
        for (int i = 0; i < 20; i++) StartFlow.idle();
        flow.click(R.id.buttonDone);
        flow.next();
        // Sold on the sale form: Tea 2 x 40 and Milk 1 x 15, to a customer as the client screens store one.
        com.cydanex.bookkeeping.database.entities.ClientEntity client = new com.cydanex.bookkeeping.database.entities.ClientEntity();
        // The client is inserted directly, so the sale form can match "Acme Traders" by name.
        client.setOrgName("Acme Traders");
        client.setClientType(1);
        client.setUniqueKeyClient("client-acme");
        StartFlow.read(() -> database.clientsDao().insert(client));
        // The flow was left past the purchase form, so it is pointed back at the dashboard before
        // the sale menu opens.
        flow.screen = dashboard;
        dashboard.openMenu(1011);
        flow.next();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.account_name_input, "Acme Traders");
        // Each line is opened with empty_cart_layout and closed with client_layout2: Tea 2 × 40 =
        // 80, then Milk 1 × 15 = 15.
        for (String[] line : new String[][] {{"Tea", "2", "40"}, {"Milk", "1", "15"}}) {
            flow.click(R.id.empty_cart_layout);
            flow.type(R.id.product_name_input, line[0]);
            flow.type(R.id.quantity_input, line[1]);
            flow.type(R.id.rate_input, line[2]);
            flow.click(R.id.client_layout2);
            for (int i = 0; i < 10; i++) StartFlow.idle();
        }
        flow.click(R.id.client_section);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();

        Activity report = open(new Intent(dashboard, ProductwiseProfitLossActivity.class));
        androidx.recyclerview.widget.RecyclerView rows = report.findViewById(R.id.rvItems);
        // Waits up to 400 passes for both product rows to reach the adapter.
        for (int i = 0; i < 400 && rows.getAdapter().getItemCount() < 2; i++) StartFlow.idle();
        // Lays the list out at a fixed 1080 × 1920 so its rows are measured and placed before
        // visibleTexts reads them.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Each cost is the bought rate times the quantity sold: Tea 2 × 25 = 50 and Milk 1 × 10 =
        // 10.
        java.util.List<String> texts = StartFlow.visibleTexts(report);
        // each product's sale, cost (its bought rate) and profit, then the totals
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Milk", "15.00", "10.00", "5.00", "Tea", "80.00", "50.00", "30.00")));
        // Tea's 80 − 50 = 30 and Milk's 15 − 10 = 5 add up to 35.00 of gross profit.
        assertEquals(texts.toString(), "35.00", text(report, R.id.tvGrossProfitLoss));
    }
}
