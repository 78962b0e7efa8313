/*
 * Drives the app through Robolectric from first launch to an onboarded dashboard for "Corner
 * Shop". It then enters expenses, sales and purchases through their own forms and checks what the
 * cash flow, tax, expense detail and FIFO valuation reports display. setUp builds the flow and
 * dashboard that every helper shares, and tearDown stops the flow. openReport goes from the
 * dashboard to the report list and clicks the wanted row by its stored name, and waitFor polls the
 * report's visible texts until they contain the expected parts. Before clicks meant for the
 * dashboard or a form, flow.screen is pointed back at that screen.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.entities.ReportFavEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cash flow, tax, expense detail and inventory valuation reports, each opened from its row of the
 * report list, on entries made through the program's own forms.
 */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ReportJobs2Test {

    /**
     * The launch path every helper acts through; setUp creates a new one for each test.
     */
    private StartFlow flow;
    /**
     * The dashboard left after onboarding: menus open from it, and openReport points the flow back
     * at it before each walk to the report list.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        // Launch, skip registration, then next() reaches onboarding; the cast assumes
        // passOnboarding ends on the dashboard.
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    private static void settle() {
        // A fixed thirty idle passes, used after each form or screen change; steps that may take
        // longer poll with loops of their own.
        for (int i = 0; i < 30; i++) StartFlow.idle();
    }

    /** An expense of one item paid from cash, through the expense form (menu 1031). */
    private void expense(String item, String amount) {
        dashboard.openMenu(1031);
        Activity form = flow.next();
        settle();
        flow.click(R.id.expenseInCashRb);
        flow.click(R.id.addMoreExpenseBtn);
        flow.type(R.id.expenseNameEdt, item);
        flow.type(R.id.expensePriceEdt, amount);
        // The item joins the expense only when addExpenseItemBtn is clicked, and settle lets the
        // form update before the paying account is picked.
        flow.click(R.id.addExpenseItemBtn);
        settle();
        // Picks "Cash" in the cashBankName selector with the helper from ExpenseJobsTest.
        ExpenseJobsTest.choose(form, R.id.cashBankName, "Cash");
        flow.click(R.id.saveClick);
        // Polls up to 400 idle passes for the form to finish after saving, so the expense is
        // stored before any report reads it.
        for (int i = 0; i < 400 && !form.isFinishing(); i++) StartFlow.idle();
    }

    /** Opens the report list from the dashboard and clicks the row of the report with this id. */
    private Activity openReport(int reportId) {
        // The flow was left on the last form or report, so it is pointed back at the dashboard
        // before the options button is clicked.
        flow.screen = dashboard;
        flow.click(R.id.openOptionsFab);
        flow.click(R.id.viewReportBtn);
        ReportListActivity list = (ReportListActivity) flow.next();
        settle();
        // Maps the report id to the name the list shows, through markFavourites(null) on the
        // list's view model; Optional.get throws if no report has that id, failing the test at
        // once. For example, 5018 yields the name of the report that the cash flow tests then
        // check is a CashFlowActivity.
        String name = new androidx.lifecycle.ViewModelProvider(list).get(app.viewmodel.FavouriteReportViewModel.class)
                .markFavourites(null).stream().filter(r -> r.getReportUniqueId() == reportId).findFirst()
                .map(ReportFavEntity::getReportName).get();
        // The name is also the failure message when no row showing it could be clicked.
        assertTrue(name, clickReport(list.getWindow().getDecorView(), name));
        Activity report = flow.next();
        settle();
        return report;
    }

    private static boolean clickReport(android.view.View root, String name) {
        // Depth-first search of the view tree for the report list's RecyclerView; a leaf view that
        // is not that list returns false.
        if (root instanceof RecyclerView && root.getId() == R.id.reportFavRV) {
            RecyclerView rows = (RecyclerView) root;
            for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
                // Only rows near the visible area have a view holder, so each position is scrolled
                // to and idled on before its holder is asked for.
                rows.scrollToPosition(p);
                StartFlow.idle();
                TextView text = rows.findViewHolderForAdapterPosition(p).itemView.findViewById(R.id.reportNameText);
                // Returns the click's own result, so the caller's assert also fails when the row's
                // text handles no click.
                if (text != null && name.contentEquals(text.getText())) return text.performClick();
            }
        } else if (root instanceof android.view.ViewGroup) {
            // Stops at the first child subtree whose search clicked a row.
            for (int c = 0; c < ((android.view.ViewGroup) root).getChildCount(); c++)
                if (clickReport(((android.view.ViewGroup) root).getChildAt(c), name)) return true;
        }
        return false;
    }

    /** Waits up to 20 s for the screen to show a text containing each part. */
    private static String waitFor(Activity screen, String... parts) {
        // Keeps the latest reading, so on timeout the caller still gets what the screen showed for
        // its assertion message.
        String shown = "";
        for (int i = 0; i < 400; i++) {
            shown = StartFlow.visibleTexts(screen).toString();
            boolean all = true;
            // Each part must appear somewhere in the joined visible texts, in any order.
            for (String part : parts) all &= shown.contains(part);
            if (all) break;
            StartFlow.idle();
        }
        return shown;
    }

    @Test
    public void cashFlowShowsTheExpensePaidFromCash() throws Exception {
        expense("Rent", "300");
        Activity report = openReport(5018);
        assertTrue(report instanceof CashFlowActivity);
        // The expense was paid from cash, so its 300 shows among the report's texts.
        String shown = waitFor(report, "300.00");
        assertTrue(shown, shown.contains("300.00"));
    }

    @Test
    public void cashFlowOfALaterPeriodOpensWithTheEarlierBalance() throws Exception {
        expense("Rent", "300");
        Activity report = openReport(5018);
        // A custom range from tomorrow, as the filter's date picker sets it: no entries, the expense in the opening balance.
        java.util.Date tomorrow = new java.util.Date(System.currentTimeMillis() + 86_400_000L);
        ((com.cydanex.bookkeeping.fragments.GlobalFilterFragment) ((androidx.fragment.app.FragmentActivity) report).getSupportFragmentManager()
                .findFragmentById(R.id.globalFilterFragment)).onDateRangeSet(tomorrow, tomorrow);
        settle();
        // The range starts one day (86,400,000 ms) after now, so the 300 paid today falls before
        // it and is counted only in the balance view.
        String balance = ((TextView) report.findViewById(R.id.balanceView)).getText().toString();
        assertTrue(balance, balance.contains("300.00"));
    }

    @Test
    public void cashFlowKeepsTheAccountsSavedInItsFilter() throws Exception {
        expense("Rent", "300");
        // a bank account, and the cash flow's filter as its account popup saves it: that bank only
        long org = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        com.cydanex.bookkeeping.database.entities.AccountsEntity bank = new com.cydanex.bookkeeping.database.entities.AccountsEntity();
        bank.setNameOfAccount("Savings bank");
        bank.setAccountType(11);
        bank.setUniqueKeyOfAccount("bank-savings");
        bank.setDeviceCreateDate(new java.util.Date());
        bank.setOrgId(org);
        StartFlow.read(() -> com.cydanex.bookkeeping.database.AccountingAppDatabase.getInstance(dashboard).accountsDao().insert(bank));
        // The filter is saved before the report opens, with only the "bank-savings" key in its
        // list, so the report starts with that account alone.
        com.cydanex.bookkeeping.utilities.FilterSharedPreference.setCashFlowFilter(dashboard,
                new com.cydanex.bookkeeping.models.FilterModelCashFlow(4, new java.util.ArrayList<>(java.util.Arrays.asList("bank-savings"))));
        Activity report = openReport(5018);
        // a later range, as above: the opening balance is the bank's alone, without the cash expense
        java.util.Date tomorrow = new java.util.Date(System.currentTimeMillis() + 86_400_000L);
        ((com.cydanex.bookkeeping.fragments.GlobalFilterFragment) ((androidx.fragment.app.FragmentActivity) report).getSupportFragmentManager()
                .findFragmentById(R.id.globalFilterFragment)).onDateRangeSet(tomorrow, tomorrow);
        settle();
        String balance = ((TextView) report.findViewById(R.id.balanceView)).getText().toString();
        // The bank has no entries, so its opening balance is zero and shows as "$0.00", without
        // the 300 paid from cash.
        assertEquals("$0.00", balance);
    }

    @Test
    public void customRangeOpensItsDialogWithTheChosenDates() throws Exception {
        Activity report = openReport(5018);
        com.cydanex.bookkeeping.fragments.GlobalFilterFragment filter = (com.cydanex.bookkeeping.fragments.GlobalFilterFragment)
                ((androidx.fragment.app.FragmentActivity) report).getSupportFragmentManager().findFragmentById(R.id.globalFilterFragment);
        // Tomorrow is both ends of the range, so startDateText and the dialog's start and end
        // fields should all show one date.
        java.util.Date tomorrow = new java.util.Date(System.currentTimeMillis() + 86_400_000L);
        filter.onDateRangeSet(tomorrow, tomorrow);
        settle();
        String chosen = ((TextView) report.findViewById(R.id.startDateText)).getText().toString();
        // Tapped again, the range opens in its dialog showing the dates chosen before.
        report.findViewById(R.id.customRangeLayout).performClick();
        settle();
        // The dialog is a child fragment of the filter, tagged "DateRangeDialog"; requireDialog
        // throws if it has no dialog.
        android.app.Dialog range = ((androidx.fragment.app.DialogFragment) filter.getChildFragmentManager().findFragmentByTag("DateRangeDialog")).requireDialog();
        // Checked first, so two empty texts cannot pass the equality checks below.
        assertTrue(chosen, !chosen.isEmpty());
        assertEquals(chosen, ((TextView) range.findViewById(R.id.start_date)).getText().toString());
        assertEquals(chosen, ((TextView) range.findViewById(R.id.end_date)).getText().toString());
    }

    @Test
    public void expenseDetailListsTheExpenseItem() throws Exception {
        expense("Rent", "300");
        Activity report = openReport(5031);
        assertTrue(report instanceof ExpenseDetailReportActivity);
        // Waits for the amount before expanding, so the list has loaded when expandCollapseLayout
        // is clicked.
        waitFor(report, "300.00");
        flow.click(R.id.expandCollapseLayout);
        // The expense account's row, scrolled to below its day's row.
        android.widget.ExpandableListView list = report.findViewById(R.id.expandableList);
        // Message shown when the list view is never found on the report.
        assertTrue("the expense list stays behind its loading placeholder", list != null);
        // Position 1 is the row under the first one.
        list.setSelection(1);
        String shown = waitFor(report, "Expense account", "Rent", "300.00");
        assertTrue(shown, shown.contains("Expense account") && shown.contains("Rent") && shown.contains("300.00"));
    }

    /** A 10% line tax "VAT", set up as the tax screens store one. */
    private void lineTax() throws Exception {
        long org = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        com.cydanex.bookkeeping.database.entities.AccountsEntity account = new com.cydanex.bookkeeping.database.entities.AccountsEntity();
        account.setNameOfAccount("VAT");
        account.setAccountType(8);
        account.setUniqueKeyOfAccount("tax-VAT");
        account.setDeviceCreateDate(new java.util.Date());
        account.setOrgId(org);
        // The tax entry refers to the account through its unique key "tax-VAT"; the default-taxes
        // JSON sets 10.0 as the default rate.
        com.cydanex.bookkeeping.database.entities.TaxAccountEntity tax = new com.cydanex.bookkeeping.database.entities.TaxAccountEntity();
        tax.setUniqueKeyTaxAccountEntity("tax-entry-VAT");
        tax.setUniqueKeyAccountEntity("tax-VAT");
        tax.setTaxType(1);
        tax.setTaxApplicableOn(1);
        tax.setDefaultTaxes("[{\"taxValue\":10.0,\"isDefault\":true}]");
        tax.setOrgId(org);
        com.cydanex.bookkeeping.database.AccountingAppDatabase database = com.cydanex.bookkeeping.database.AccountingAppDatabase.getInstance(dashboard);
        // The account is inserted before the tax entry that names its key.
        StartFlow.read(() -> database.accountsDao().insert(account));
        StartFlow.read(() -> { database.taxAccountDao().insertTaxAccountEntry(tax); return null; });
    }

    /** A sale of Tea to a customer added on the new-client screen, through the sale form; with the line tax if one is set up. */
    private void sale(String qty, String rate, boolean taxed) {
        // The customer is saved on the new-client screen first, so the sale form can match "Acme
        // Traders" by name.
        dashboard.openMenu(1111);
        flow.next();
        flow.type(R.id.add_client_name, "Acme Traders");
        flow.click(R.id.toolbar_save_text);
        // Waits up to 400 idle passes for the client screen to finish after saving.
        for (int i = 0; i < 400 && !flow.screen.isFinishing(); i++) StartFlow.idle();
        dashboard.openMenu(1011);
        Activity form = flow.next();
        settle();
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Tea");
        flow.type(R.id.quantity_input, qty);
        flow.type(R.id.rate_input, rate);
        if (taxed) {
            RecyclerView taxes = form.findViewById(R.id.account_recycler_view);
            PurchaseJobTest.rowTexts(taxes);
            // Applies the first tax in the list to the line by clicking its name.
            taxes.getChildAt(0).findViewById(R.id.taxNameTv).performClick();
        }
        // Runs after the line's fields are filled; the tests then expect the sale to be stored
        // once update_payment has been clicked and settled.
        flow.click(R.id.client_layout2);
        settle();
        flow.click(R.id.client_section);
        settle();
        flow.click(R.id.update_payment);
        settle();
    }

    @Test
    public void taxReportShowsTheTaxCollectedOnTheSale() throws Exception {
        lineTax();
        // 2 × 50 = 100, and 10% of that is 10.00 of VAT, the amount waitFor looks for.
        sale("2", "50", true);
        Activity report = openReport(5028);
        assertTrue(report instanceof SalePurchaseTaxReportActivity);
        String shown = waitFor(report, "VAT", "10.00");
        assertTrue(shown, shown.contains("VAT") && shown.contains("10.00"));
    }

    /** A purchase of 4 Tea at 25 from a new supplier, through the purchase form (menu 1021). */
    private void purchase() {
        dashboard.openMenu(1021);
        Activity purchase = flow.next();
        settle();
        flow.type(R.id.clientInput, "Leaf Growers");
        flow.type(2131298895, "Tea");
        flow.type(2131298921, "4");
        flow.type(R.id.amountInput, "25");
        android.widget.CompoundButton stocked = flow.screen.findViewById(2131297836);
        // A click toggles the box, so it is clicked only when unchecked and ends checked either
        // way.
        if (!stocked.isChecked()) stocked.performClick();
        flow.click(R.id.add_product_button);
        settle();
        // Saving asks to add the supplier; the supplier screen returns it to the form.
        flow.click(R.id.buttonDone);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The add-client screen, opened by the dialog's positive button.
        Activity addClient = flow.next();
        flow.click(R.id.toolbar_save_text);
        // Waits for it to finish after saving, before its result is read.
        for (int i = 0; i < 400 && !addClient.isFinishing(); i++) StartFlow.idle();
        flow.screen = purchase;
        // Hands the add-client screen's result code and intent to the purchase form as the reply
        // to the activity it started, so the form gets the new supplier back.
        org.robolectric.Shadows.shadowOf(purchase).receiveResult(org.robolectric.Shadows.shadowOf(purchase).getNextStartedActivityForResult().intent,
                org.robolectric.Shadows.shadowOf(addClient).getResultCode(), org.robolectric.Shadows.shadowOf(addClient).getResultIntent());
        settle();
        // Saves again now that the supplier is set; next() then moves the flow past the form.
        flow.click(R.id.buttonDone);
        flow.next();
        settle();
    }

    @Test
    public void fifoValuationIssuesTheSaleFromThePurchasedLot() throws Exception {
        purchase();
        // Sells 1 of the 4 bought; the FIFO report values it at the lot's cost of 25, not at the
        // sale rate of 40.
        sale("1", "40", false);
        Activity list = openReport(5022);
        assertTrue(list instanceof InventoryListActivity);
        // Waits up to 400 idle passes for the first product row to appear before clicking it.
        for (int i = 0; i < 400 && list.findViewById(R.id.inventoryItemParent) == null; i++) StartFlow.idle();
        flow.click(R.id.inventoryItemParent);
        Activity valuation = flow.next();
        assertTrue(valuation instanceof InventoryValuationFifoReportActivity);
        // The purchase receives 4 at 25; the sale issues 1 of that lot, leaving 3 at 25.
        String shown = waitFor(valuation, "PRCS-1", "INV-1", "3.00 = $75.00");
        // Each row is checked as its own text: receipt 4 × 25 = 100, issue 1 × 25 = 25, balance 3
        // × 25 = 75, so a wrong rate or total in any row fails.
        assertTrue(shown, shown.contains("(+) 4.00 @ $25.00") && shown.contains("4.00 = $100.00")
                && shown.contains("(-) 1.00 @ $25.00") && shown.contains("1.00 = $25.00") && shown.contains("3.00 = $75.00"));
    }
}
