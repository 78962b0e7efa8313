/*
 * Drives the app under Robolectric from its first launch to its report screens. It enters a sale,
 * purchase, expense, sale order and purchase return through their own forms, then reads the
 * figures each report shows. Before each test, setUp builds a fresh StartFlow that skips
 * registration and passes onboarding, and keeps the dashboard as the hub that open and reportList
 * start from. flow.screen is the activity that click, type and touch act on, so helpers point it
 * back at the dashboard or an earlier form before acting there again. Background work is let
 * finish with repeated StartFlow.idle calls, either a fixed count or until a screen finishes or a
 * text appears.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The reports as a user reaches them: dashboard, report list, the row with the report's name; on
 * a sale and a purchase first entered through their own forms.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportListJobsTest {

    /**
     * Shared by every helper; its screen field decides where clicks and typing land, and next
     * returns the activity started last.
     */
    private StartFlow flow;
    /**
     * Kept from setUp so that helpers can return to it after flow.screen has moved on to forms and
     * reports.
     */
    private DashboardActivity dashboard;

    /**
     * The cast holds only if passing onboarding ends on the dashboard; any other screen fails
     * every test here with a ClassCastException.
     */
    @Before
    public void setUp() throws Exception {
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    /**
     * Runs after each test whether it passed or failed, so the flow is stopped either way.
     */
    @After
    public void tearDown() {
        flow.stop();
    }

    /**
     * A fixed twenty idle rounds, used where neither a finishing screen nor an expected text marks
     * that the work is done.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) StartFlow.idle();
    }

    /**
     * The dashboard is made the current screen first because an earlier helper may have left
     * flow.screen on a form or a report.
     */
    private Activity open(int menuId) {
        flow.screen = dashboard;
        dashboard.openMenu(menuId);
        return flow.next();
    }

    /** Payment tracking on, as the payment tracking setting screen saves it. */
    private void trackPayments() {
        // The setting screen is started by intent rather than from a menu, and next then makes it
        // the one the clicks act on.
        dashboard.startActivity(new android.content.Intent(dashboard, SettingsPaymentTrackingActivity.class));
        Activity setting = flow.next();
        settle();
        flow.click(R.id.radio_settings_tracking_enable);
        flow.click(R.id.textViewSave);
        // Polls at most 400 rounds until saving finishes the setting screen, so the choice is
        // stored before the next entry begins; the loop itself never fails.
        for (int i = 0; i < 400 && !setting.isFinishing(); i++) StartFlow.idle();
    }

    /** The customer Acme Traders, added on the dashboard's new-client screen. */
    private void addCustomer() {
        // The client is added from the dashboard's menu entry, and the name is typed on the screen
        // that open started.
        open(1111);
        flow.type(R.id.add_client_name, "Acme Traders");
        flow.click(R.id.toolbar_save_text);
        // flow.screen is still the new-client screen here, so this waits until the save closes it.
        for (int i = 0; i < 400 && !flow.screen.isFinishing(); i++) StartFlow.idle();
    }

    /** A sale to a new customer of Tea 2 x 50, with 40 paid in cash, through the sale form. */
    private void saleWithPayment() {
        // The customer is stored first, so the name typed into the sale form matches a client that
        // already exists.
        addCustomer();
        // Kept to reach the form's fragments later, since the payment dialog is not reachable
        // through flow.screen.
        Activity form = open(1011);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Tea");
        flow.type(R.id.quantity_input, "2");
        flow.type(R.id.rate_input, "50");
        // Each click is followed by idle rounds so that the section it opens is laid out before
        // the next click looks up its views.
        flow.click(R.id.client_layout2);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.client_section);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.add_payment);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        // The payment dialog sits in a child fragment manager of PaymentSummaryFragment; the last
        // matching fragment is kept, and if none matches the next line throws on the null step.
        Fragment step = null;
        for (Fragment f : ((FragmentActivity) form).getSupportFragmentManager().getFragments())
            if (f instanceof app.invoice2.PaymentSummaryFragment) step = f;
        // The dialog fragment is found by its tag, and requireDialog gives the dialog whose views
        // are then filled in.
        android.app.Dialog payment = ((androidx.fragment.app.DialogFragment) step.getChildFragmentManager().findFragmentByTag("AddPaymentDialog")).requireDialog();
        android.widget.AutoCompleteTextView account = payment.findViewById(R.id.edit_account);
        // The drop-down is shown and given idle rounds so its list has entries before position 1
        // is selected and applied as a completion.
        account.showDropDown();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        account.setListSelection(1);
        account.performCompletion();
        ((android.widget.EditText) payment.findViewById(R.id.edit_amount)).setText("40");
        // Saving 40 against the sale's 100 (2 x 50) leaves 60 open, the amount the aging test
        // later looks for.
        payment.findViewById(R.id.btn_save).performClick();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.update_payment);
        // update_payment must end the form on the sales list; any other screen fails the helper at
        // once.
        assertTrue(flow.next() instanceof SalesListActivity);
        settle();
    }

    /** A purchase from a new supplier of Milk 4 x 30, with 60 paid in cash, through the purchase form. */
    private void purchaseWithPayment() {
        // Kept so that flow.screen can be pointed back at the purchase form once the new-client
        // screen has finished.
        Activity purchase = open(1021);
        settle();
        flow.type(R.id.clientInput, "Leaf Growers");
        flow.type(2131298895, "Milk");
        flow.type(2131298921, "4");
        flow.type(R.id.amountInput, "30");
        android.widget.CompoundButton stocked = flow.screen.findViewById(2131297836);
        // Clicked only when off, so the switch ends up checked whatever its starting state.
        if (!stocked.isChecked()) stocked.performClick();
        // Adds the line Milk 4 x 30, which makes the purchase total 120.
        flow.click(R.id.add_product_button);
        settle();
        // Done raises a dialog; its positive button starts the new-client screen that next returns
        // and whose save is then awaited.
        flow.click(R.id.buttonDone);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity addClient = flow.next();
        flow.click(R.id.toolbar_save_text);
        for (int i = 0; i < 400 && !addClient.isFinishing(); i++) StartFlow.idle();
        flow.screen = purchase;
        // Robolectric does not pass an activity result back by itself, so the new-client screen's
        // result code and intent are given to the purchase form here, together with the intent it
        // was started with.
        shadowOf(purchase).receiveResult(shadowOf(purchase).getNextStartedActivityForResult().intent,
                shadowOf(addClient).getResultCode(), shadowOf(addClient).getResultIntent());
        settle();
        // Save-and-new stores the purchase; the payment is then added through the dialog that
        // btnAddPayment opens.
        flow.click(R.id.saveAndNewButton);
        settle();
        flow.click(R.id.btnAddPayment);
        settle();
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        android.widget.AutoCompleteTextView account = pay.findViewById(R.id.edit_account);
        account.setText("Cash");
        // The account is picked by calling the field's own item-click listener with a ListView
        // over its adapter at position 1, which acts like a tap on that drop-down entry.
        account.getOnItemClickListener().onItemClick(new android.widget.ListView(purchase) {{ setAdapter(account.getAdapter()); }}, null, 1, 1);
        ((android.widget.EditText) pay.findViewById(R.id.edit_amount)).setText("60");
        // Saving 60 against the 120 purchase leaves 60 unpaid.
        pay.findViewById(R.id.btn_save).performClick();
        settle();
        // Recalculate starts another screen, and next picks it up before the final settle.
        flow.click(R.id.btnRecalculate);
        flow.next();
        settle();
    }

    /** The report list's page (0 favourites, 1 all reports) as its rows are laid out on a phone. */
    private static RecyclerView page(Activity list, int index) {
        // A ReportsFragment is used only if its "index" argument matches and it already has a
        // view, so a page that has not been created yet is skipped rather than read.
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (f instanceof app.invoice2.ReportsFragment && f.getArguments().getInt("index") == index && f.getView() != null) {
                RecyclerView rows = f.getView().findViewById(R.id.reportFavRV);
                // A RecyclerView binds no rows until it is measured and laid out; 1080 by 20000 is
                // tall enough that rows far down the list are bound as children too.
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 1080, 20000);
                return rows;
            }
        }
        // Reached when no page with that index has a view, which fails the test with the index in
        // its message.
        throw new AssertionError("no report page " + index);
    }

    /** The row of a report list page that shows the name, or null. */
    private static View row(RecyclerView rows, String name, int nameId) {
        // Only rows bound as children are searched; the first whose nameId text equals name is
        // returned.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView text = rows.getChildAt(i).findViewById(nameId);
            if (text != null && name.contentEquals(text.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    /** Dashboard, report list, all reports: the report list screen. */
    private ReportListActivity reportList() {
        // The dashboard is made current again, because the previous report is still flow.screen
        // when tests open reports one after another.
        flow.screen = dashboard;
        flow.click(R.id.openOptionsFab);
        flow.click(R.id.viewReportBtn);
        ReportListActivity list = (ReportListActivity) flow.next();
        settle();
        return list;
    }

    /** Opens the report whose name (a string resource) the report list shows, and lets it load. */
    private Activity openReport(int name) {
        ReportListActivity list = reportList();
        // The row is sought on the all-reports page, index 1, by the resource's text, so the test
        // follows whichever language the resources load.
        View row = row(page(list, 1), list.getString(name), R.id.reportNameText);
        // A missing row fails with the report's name as its message.
        assertTrue(list.getString(name), row != null);
        row.findViewById(R.id.reportNameText).performClick();
        Activity report = flow.next();
        settle();
        return report;
    }

    /** Waits up to 20 s for the screen's shown texts to hold the text; returns them. */
    private static List<String> waitFor(Activity screen, String part) {
        // Matches against the joined toString of all texts, so part may sit inside one text or
        // span a ", " join. The texts are returned after at most 400 rounds, whether or not part
        // appeared.
        List<String> texts = StartFlow.visibleTexts(screen);
        for (int i = 0; i < 400 && !texts.toString().contains(part); i++) {
            StartFlow.idle();
            texts = StartFlow.visibleTexts(screen);
        }
        return texts;
    }

    /** An expense of Rent 75 paid in cash, through the expense form. */
    private void expenseInCash() {
        // Thirty idle rounds let the expense form load before the cash option is picked.
        Activity expense = open(1031);
        for (int i = 0; i < 30; i++) StartFlow.idle();
        flow.click(R.id.expenseInCashRb);
        flow.click(R.id.addMoreExpenseBtn);
        flow.type(R.id.expenseNameEdt, "Rent");
        flow.type(R.id.expensePriceEdt, "75");
        flow.click(R.id.addExpenseItemBtn);
        for (int i = 0; i < 30; i++) StartFlow.idle();
        // The cash account is chosen with ExpenseJobsTest's choose helper; the save then closes
        // the form, which the loop below waits for.
        ExpenseJobsTest.choose(expense, R.id.cashBankName, "Cash");
        flow.click(R.id.saveClick);
        for (int i = 0; i < 400 && !expense.isFinishing(); i++) StartFlow.idle();
    }

    /**
     * Throws if the id is missing on the screen or is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** This week, chosen among the periods that the filter below the report opens. */
    private void thisWeek(Activity report) {
        // The spinner holds the period names, while the filter image opens a popup list; the code
        // takes each spinner position as the same position in the popup.
        android.widget.Spinner period = report.findViewById(R.id.filterSpinner);
        flow.touch(R.id.mImageViewFilter);
        android.widget.ListView periods = (android.widget.ListView) shadowOf(report.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < period.getCount(); i++)
            if ("This Week".equals(period.getItemAtPosition(i).toString())) periods.performItemClick(null, i, i);
        settle();
    }

    @Test
    public void paymentReportsShowTheSalePurchaseAndExpensePayments() throws Exception {
        // Entries made: a 100 sale with 40 received, a 120 purchase with 60 paid, and a 75 expense
        // in cash.
        trackPayments();
        saleWithPayment();
        purchaseWithPayment();
        expenseInCash();
        Activity sales = openReport(R.string.sales_payment_report);
        assertTrue(sales instanceof ReportPaymentActivity);
        waitFor(sales, "40.00");
        // col3 holds the sale total of 100.00 (2 x 50), and col4 the 40.00 received.
        assertEquals("100.00", text(sales, R.id.col3Value));
        assertEquals("40.00", text(sales, R.id.col4Value));
        // This week; then its arrows tapped back and forth at once, so that a load starts while
        // another runs (as when the screen opens with the filter's range), and the list's date row.
        thisWeek(sales);
        sales.findViewById(R.id.previousRangeButton).performClick();
        sales.findViewById(R.id.nextRangeButton).performClick();
        settle();
        android.view.ViewGroup list = sales.findViewById(R.id.listView);
        assertTrue("the payments list stays behind its loading placeholder", list != null);
        // Waits until the list has its first row. That row's first text is skipped, and its second
        // and third must be the total and the amount received.
        for (int i = 0; i < 400 && list.getChildCount() == 0; i++) StartFlow.idle();
        assertEquals(java.util.Arrays.asList("100.00", "40.00"), StartFlow.visibleTexts(list.getChildAt(0)).subList(1, 3));
        // The purchase's total; the report's queries take no supplier payments (see README).
        Activity purchases = openReport(R.string.purchase_payment_report);
        // 120.00 is the purchase total of 4 x 30.
        waitFor(purchases, "120.00");
        assertEquals("120.00", text(purchases, R.id.col3Value));
        Activity expenses = openReport(R.string.expense_payment_report);
        waitFor(expenses, "75.00");
        // The expense report shows the 75 rent in col2.
        assertEquals("75.00", text(expenses, R.id.col2Value));
    }

    @Test
    public void productReportsShowTheQuantitiesSoldAndBought() throws Exception {
        trackPayments();
        saleWithPayment();
        purchaseWithPayment();
        Activity sold = openReport(R.string.text_product_sales_report_title);
        assertTrue(sold instanceof ReportProductActivity);
        // The returned texts are joined with ", ", so the quantity 2.00 and the amount 100.00 must
        // be neighbouring texts.
        String shown = waitFor(sold, "100.00").toString();
        assertTrue(shown, shown.contains("2.00, 100.00"));
        Activity bought = openReport(R.string.title_product_purchase_report);
        shown = waitFor(bought, "120.00").toString();
        // Quantity 4.00 next to the 120.00 bought.
        assertTrue(shown, shown.contains("4.00, 120.00"));
    }

    @Test
    public void receivableAgingPutsTheOpenSaleUnderNormalDue() throws Exception {
        trackPayments();
        saleWithPayment();
        // The only entry is the 100 sale less the 40 received, which leaves 60.00 open.
        Activity aging = openReport(R.string.receivable_aging_report);
        assertTrue(aging instanceof ReportInvoiceAgingActivity);
        waitFor(aging, "60.00");
        assertEquals("60.00", text(aging, R.id.tv_normal_due_total));
        assertEquals("0.00", text(aging, R.id.tv_over_due_total));
        assertEquals("0.00", text(aging, R.id.tv_balance_total));
        assertEquals("60.00", text(aging, R.id.tv_long_over_due_total));
    }

    @Test
    public void trialBalanceDebitsEqualCredits() throws Exception {
        trackPayments();
        saleWithPayment();
        purchaseWithPayment();
        expenseInCash();
        Activity trial = openReport(R.string.trial_balance);
        assertTrue(trial instanceof TrialBalanceActivity);
        // Both totals carry a Dr or Cr suffix, so waiting for "Dr" waits for the totals to load.
        waitFor(trial, "Dr");
        String debit = text(trial, R.id.totalDebitView), credit = text(trial, R.id.totalCreditView);
        // The debit must be nonzero, and the two totals must be equal once their suffixes are
        // removed.
        assertTrue(debit, debit.endsWith("Dr") && !debit.startsWith("0.00"));
        assertEquals(debit.replace("Dr", ""), credit.replace("Cr", ""));
    }

    /** An expense of today is left out of the trial balance once the book starts tomorrow. */
    @Test
    public void trialBalanceLeavesOutRecordsBeforeTheBookStart() throws Exception {
        // The expense is entered before the start date is moved, and it is dated today.
        expenseInCash();
        com.cydanex.bookkeeping.database.entities.DeviceSettingEntity setting = com.cydanex.bookkeeping.AccountingApplication.getInstance().getDeviceSetting();
        // 86400000 ms is one day ahead; the date is turned into the UTC long that the setting
        // stores.
        setting.setBookKeepingStartDate(com.cydanex.bookkeeping.utilities.date.DateUtil.convertDateToLongUTCDate(new java.util.Date(System.currentTimeMillis() + 86400000L)));
        // Stored back on the application so that the trial balance reads the new start date when
        // it loads.
        com.cydanex.bookkeeping.AccountingApplication.getInstance().setDeviceSetting(setting);
        Activity trial = openReport(R.string.trial_balance);
        waitFor(trial, "Dr");
        // With the only entry before the book start, the debit total is 0.00Dr.
        assertEquals("0.00Dr", text(trial, R.id.totalDebitView));
    }

    @Test
    public void paymentReportOfADayWithoutEntriesShowsItsEmptyMessage() throws Exception {
        expenseInCash();
        Activity expenses = openReport(R.string.expense_payment_report);
        waitFor(expenses, "75.00");
        // While the 75 row shows, the empty message stays hidden.
        assertEquals(View.GONE, expenses.findViewById(R.id.emptyText).getVisibility());
        // This week; then the week before: no entries.
        thisWeek(expenses);
        assertTrue(StartFlow.visibleTexts(expenses).toString(), StartFlow.visibleTexts(expenses).contains("75.00"));
        // One range back from this week is the week before, which holds no entries.
        flow.click(R.id.previousRangeButton);
        settle();
        assertEquals(View.VISIBLE, expenses.findViewById(R.id.emptyText).getVisibility());
        assertTrue(StartFlow.visibleTexts(expenses).toString(), !StartFlow.visibleTexts(expenses).contains("75.00"));
    }

    @Test
    public void reportMarkedFavouriteIsListedUnderFavouritesAndOpens() throws Exception {
        ReportListActivity list = reportList();
        // The same report is starred on the all-reports page and then found by this name on the
        // favourites page.
        String name = list.getString(R.string.trial_balance);
        androidx.viewpager.widget.ViewPager pager = list.findViewById(R.id.viewPager);
        assertEquals(list.getString(R.string.favourite_all_reports), pager.getAdapter().getPageTitle(0));
        assertEquals(1, pager.getCurrentItem());   // no favourites yet: the list opens on all reports
        View star = row(page(list, 1), name, R.id.reportNameText).findViewById(R.id.favouriteCheck);
        // The star is given the pressed state that a real touch sets before the click is made.
        star.setPressed(true);
        star.performClick();
        settle();
        pager.setCurrentItem(0);
        settle();
        // Favourites show the name in name_text, not reportNameText, so the lookup uses that id.
        View favourite = row(page(list, 0), name, R.id.name_text);
        assertTrue(favourite != null);
        favourite.findViewById(R.id.name_text).performClick();
        // Tapping the favourite's name must start the trial balance screen.
        assertTrue(flow.next() instanceof TrialBalanceActivity);
    }

    @Test
    public void favouritesMovedAndCommittedKeepTheirNewOrder() throws Exception {
        ReportListActivity list = reportList();
        // Stars the trial balance and then the balance sheet, settling after each click so that
        // each one is stored before the next.
        for (int name : new int[] {R.string.trial_balance, R.string.balance_sheet}) {
            View star = row(page(list, 1), list.getString(name), R.id.reportNameText).findViewById(R.id.favouriteCheck);
            star.setPressed(true);
            star.performClick();
            settle();
        }
        ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.viewPager)).setCurrentItem(0);
        settle();
        List<Integer> before = favouriteIds();
        // Both stars must have been stored before the order is changed.
        assertEquals(2, before.size());
        // The first favourite dragged below the second, as the drag reports it to the list.
        app.listeners.ValidationListener rows = (app.listeners.ValidationListener) page(list, 0).getAdapter();
        rows.onRangeChanged(0, 1);
        rows.onValidationReset();
        settle();
        ((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_clear, 0);
        settle();
        assertEquals(java.util.Arrays.asList(before.get(1), before.get(0)), favouriteIds());
    }

    private List<Integer> favouriteIds() throws Exception {
        // Ids are read from the database through StartFlow.read, in the order the favourites DAO
        // returns them.
        List<Integer> ids = new java.util.ArrayList<>();
        for (com.cydanex.bookkeeping.database.entities.ReportFavEntity favourite : StartFlow.read(() ->
                com.cydanex.bookkeeping.database.AccountingAppDatabase.getInstance(dashboard).reportFavDao().getFavouriteReportList()))
            ids.add(favourite.getReportUniqueId());
        return ids;
    }

    /** A sale order to Acme Traders of Sugar 3 x 40, through the order form. */
    private void saleOrder() {
        // The order names Acme Traders, so callers add that customer first, as
        // saleOrderReportShowsTheOrderedQuantity does.
        open(1015);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.item_view_customer_name_sp, "Acme Traders");
        flow.click(R.id.l_add_product);
        flow.type(R.id.et_list_tv_select_product, "Sugar");
        flow.type(R.id.et_list_qty, "3");
        flow.type(R.id.et_list_rate, "40");
        flow.click(R.id.l_done_form);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.tv_open_menu);
        // tv_open_menu must end the order form on the order list.
        assertTrue(flow.next() instanceof OrderListActivity);
        settle();
    }

    @Test
    public void detailReportsListTheSaleAndThePurchase() throws Exception {
        trackPayments();
        saleWithPayment();
        purchaseWithPayment();
        Activity sales = openReport(R.string.sale_detail_report);
        assertTrue(sales instanceof SalesPurchaseDetailReportActivity);
        assertEquals(sales.getString(R.string.sales_details_text), text(sales, R.id.title));
        // Polls up to 100 rounds; rowTexts lays the list out on every round, so rows loaded in the
        // meantime are counted.
        for (int i = 0; i < 100 && !rowTexts(sales.findViewById(R.id.recyclerView)).contains("INV-1"); i++) StartFlow.idle();
        String rows = rowTexts(sales.findViewById(R.id.recyclerView)).toString();
        // The row's texts run invoice number, client, product, quantity 2.00 and rate 50.00, and
        // the total 100.00 appears elsewhere in the list.
        assertTrue(rows, rows.contains("INV-1, Acme Traders, Tea, 2.00, 50.00") && rows.contains("100.00"));
        Activity purchases = openReport(R.string.purchase_detail_report);
        assertEquals(purchases.getString(R.string.purchase_details_text), text(purchases, R.id.title));
        for (int i = 0; i < 100 && !rowTexts(purchases.findViewById(R.id.recyclerView)).contains("Milk"); i++) StartFlow.idle();
        rows = rowTexts(purchases.findViewById(R.id.recyclerView)).toString();
        // Quantity 4.00 at rate 30.00 for the supplier, with the 120.00 total.
        assertTrue(rows, rows.contains("Leaf Growers, Milk, 4.00, 30.00") && rows.contains("120.00"));
    }

    @Test
    public void saleOrderReportShowsTheOrderedQuantity() throws Exception {
        addCustomer();
        saleOrder();
        Activity orders = openReport(R.string.sales_orders);
        assertTrue(orders instanceof ReportOrderActivity);
        for (int i = 0; i < 100 && !rowTexts(orders.findViewById(R.id.expandable_list)).contains("Sugar"); i++) StartFlow.idle();
        String rows = rowTexts(orders.findViewById(R.id.expandable_list)).toString();
        // The first texts must be Sugar, then an empty text, then the quantity 3.00.
        assertTrue(rows, rows.startsWith("[Sugar, , 3.00"));
    }

    @Test
    public void profitByInvoiceAndByClientShowTheSale() throws Exception {
        trackPayments();
        saleWithPayment();
        Activity byInvoice = openReport(R.string.invoicewise_profit_loss);
        assertTrue(byInvoice instanceof ProfitLossByInvoiceAndClientActivity);
        for (int i = 0; i < 100 && !rowTexts(byInvoice.findViewById(R.id.recyclerView)).contains("INV-1"); i++) StartFlow.idle();
        String rows = rowTexts(byInvoice.findViewById(R.id.recyclerView)).toString();
        // The invoice row must begin with INV-1 followed by 100.00, 0.00 and 100.00.
        assertTrue(rows, rows.startsWith("[INV-1, 100.00, 0.00, 100.00"));
        Activity byClient = openReport(R.string.clientwise_profit_loss);
        for (int i = 0; i < 100 && !rowTexts(byClient.findViewById(R.id.recyclerView)).contains("Acme Traders"); i++) StartFlow.idle();
        rows = rowTexts(byClient.findViewById(R.id.recyclerView)).toString();
        assertTrue(rows, rows.startsWith("[Acme Traders, 100.00, 0.00, 100.00"));
    }

    /** Clicks the view with the given id in the row of a list that shows the text. */
    private static void clickRow(RecyclerView rows, String text, int id) {
        // Called only so that the list is measured and laid out, so its rows exist as children.
        // Every row whose texts include text exactly has its id view clicked, so several matches
        // click several times.
        rowTexts(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> texts = new java.util.ArrayList<>();
            collect(rows.getChildAt(i), texts);
            if (texts.contains(text)) rows.getChildAt(i).findViewById(id).performClick();
        }
        settle();
    }

    @Test
    public void purchaseReturnReportListsTheReturn() throws Exception {
        trackPayments();
        purchaseWithPayment();
        // One Milk back to the supplier, through the purchase-return menu (as PurchaseJobTest does).
        Activity picker = open(1025);
        settle();
        for (Fragment f : ((FragmentActivity) picker).getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().containsKey("supplier_list")) clickRow(f.getView().findViewById(R.id.clientListRv), "Leaf Growers", R.id.itemListLayout);
        Activity invoices = flow.next();
        settle();
        // Picks the supplier's invoice, which opens the list of its products.
        clickRow(invoices.findViewById(R.id.recycler_view), "Leaf Growers", R.id.item_layout);
        Activity products = flow.next();
        settle();
        RecyclerView lines = products.findViewById(R.id.recyclerView);
        clickRow(lines, "Milk", R.id.ll_details);
        ((android.widget.EditText) lines.getChildAt(0).findViewById(R.id.tie_return_product_amount)).setText("1");
        flow.click(R.id.proceed_btn);
        Activity ret = flow.next();
        settle();
        flow.click(R.id.btn_balance);
        flow.click(R.id.saveAndCreateButton);
        // Waits, at most 400 rounds, for saving to finish the return screen.
        for (int i = 0; i < 400 && !ret.isFinishing(); i++) StartFlow.idle();

        Activity report = openReport(R.string.return_purchase_report);
        assertTrue(report instanceof SalesPurchaseReturnReportActivity);
        for (int i = 0; i < 100 && !rowTexts(report.findViewById(R.id.recyclerView)).contains("Leaf Growers"); i++) StartFlow.idle();
        String rows = rowTexts(report.findViewById(R.id.recyclerView)).toString();
        // 1.00 returned at 30.00 on the supplier's Milk line, under a PRTN-1 number.
        assertTrue(rows, rows.contains("Leaf Growers, Milk, 1.00, 30.00"));
        assertTrue(rows, rows.contains("PRTN-1"));
    }

    /** The rows a return report has shown are left as they were when it loads another period. */
    @Test
    public void returnReportRowsShownStayWhenAnotherPeriodLoads() throws Exception {
        // Runs the whole return test first, which leaves the return report as flow.screen.
        purchaseReturnReportListsTheReturn();
        Activity report = flow.screen;
        thisWeek(report);
        // The list object the view model holds is kept, so the test can see whether loading
        // another period changes that same object.
        List<?> shown = new androidx.lifecycle.ViewModelProvider((FragmentActivity) report).get(app.viewmodel.ReturnDetailViewModel.class).getReturnDetails().getValue();
        int rows = shown.size();
        assertTrue(rows > 0);
        flow.click(R.id.previousRangeButton);
        // Waits for the empty message of the week before, which shows that the new period has
        // loaded.
        for (int i = 0; i < 400 && report.findViewById(R.id.text_empty).getVisibility() != View.VISIBLE; i++) StartFlow.idle();
        assertEquals(View.VISIBLE, report.findViewById(R.id.text_empty).getVisibility());
        assertEquals(rows, shown.size());
    }

    /** The texts of a report's list, laid out on a phone-sized screen. */
    private static List<String> rowTexts(View rows) {
        // Measured and laid out at 1080 by 4000 so that rows are bound before their texts are
        // read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        List<String> texts = new java.util.ArrayList<>();
        collect(rows, texts);
        return texts;
    }

    /**
     * Walks the tree depth-first and adds the text of every TextView in child order, which
     * includes buttons and edit fields.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
    }
}
