/*
 * Checks stock and ledger figures end to end under Robolectric, starting from a freshly onboarded
 * dashboard. Products, sales, purchases, stock losses and physical counts are entered through
 * their forms, and the tests then read back the inventory list's closing stock, the stock alerts
 * and a bank account's ledger. Forms are opened by menu number through open() and filled with
 * StartFlow's type and click, which act on flow.screen. waitFinished waits for a form to finish
 * and then points flow.screen back at the dashboard, which later steps rely on.
 * bankLedgerAfterASaleAndAPayment sets up the state both ledger tests share: an opening balance, a
 * part-paid sale and a received payment on one bank account.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.models.InventoryAllProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stock through the inventory list after the forms that move it, and an account's ledger after
 * the sale and payment made on it, each opened from the dashboard after the start path.
 */
// A tall screen, so the account list lays out its rows.
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class InventoryAndLedgerJobsTest {

    /**
     * flow.screen must be the activity that clicks and typing should reach; waitFinished resets it
     * to the dashboard.
     */
    private StartFlow flow;
    private DashboardActivity dashboard;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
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

    private Activity open(int menuId) {
        dashboard.openMenu(menuId);
        return flow.next();
    }

    /**
     * Runs StartFlow.idle the given number of times so that posted work and background results can
     * arrive.
     */
    private static void idle(int times) {
        for (int i = 0; i < times; i++) StartFlow.idle();
    }

    /**
     * Waits up to 400 idle rounds for the screen to finish and fails with its visible texts if it
     * does not. It then returns flow.screen to the dashboard, which the next open() and click
     * expect.
     */
    private void waitFinished(Activity screen) {
        for (int i = 0; i < 400 && !screen.isFinishing(); i++) StartFlow.idle();
        assertTrue(screen.getClass().getSimpleName() + " " + StartFlow.visibleTexts(screen), screen.isFinishing());
        flow.screen = dashboard;
    }

    /** A stocked product with its opening stock, through the dashboard's new-product screen. */
    private void addProduct(String name, String openingStock, String openingRate, String minStock) {
        // Menu 1121 opens the product form; the rate is always typed as 12.
        Activity product = open(1121);
        flow.type(R.id.name, name);
        flow.type(R.id.rate, "12");
        android.widget.CompoundButton stocked = product.findViewById(R.id.invoiceSwitch);
        // The switch is clicked only when it is off, so it ends up checked either way; clicking a
        // switch that is already on would turn it off.
        if (!stocked.isChecked()) stocked.performClick();
        flow.type(R.id.openingStock, openingStock);
        flow.type(R.id.openingStockRate, openingRate);
        // An empty minimum is typed as an empty string.
        flow.type(R.id.minStock, minStock);
        flow.click(R.id.txtSave);
        waitFinished(product);
    }

    /** The product's row in the inventory list (dashboard 1151): its closing stock as the list shows it. */
    private InventoryAllProduct inventoryRow(String name) {
        // Menu 1151 must open the inventory list. Only group 0 of its expandable adapter is
        // searched, and the first product whose name matches is returned.
        Activity list = open(1151);
        assertTrue(list instanceof InventoryListActivity);
        ExpandableListView rows = list.findViewById(R.id.inventoryLv);
        // The adapter is absent until the list is filled, so the loop waits for it.
        for (int i = 0; i < 400 && rows.getExpandableListAdapter() == null; i++) StartFlow.idle();
        ExpandableListAdapter adapter = rows.getExpandableListAdapter();
        for (int c = 0; c < adapter.getChildrenCount(0); c++) {
            InventoryAllProduct row = (InventoryAllProduct) adapter.getChild(0, c);
            if (name.equals(row.productName)) return row;
        }
        throw new AssertionError("no " + name + " in the inventory list");
    }

    /** A new customer, Acme Traders, and the sale form filled for them with one line, at its payment step. */
    private Activity saleToNewClient(String product, String qty, String rate) {
        // Menu 1111 saves a new customer first, so that the sale can name an existing client.
        Activity client = open(1111);
        flow.type(R.id.add_client_name, "Acme Traders");
        flow.click(R.id.toolbar_save_text);
        waitFinished(client);
        Activity sale = open(1011);
        idle(5);
        // The customer is typed by name; the empty-cart area then opens the line entry for
        // product, quantity and rate.
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, product);
        flow.type(R.id.quantity_input, qty);
        flow.type(R.id.rate_input, rate);
        // Each click on a client section is followed by idling, and together they bring the form
        // to its payment step, where callers continue.
        flow.click(R.id.client_layout2);
        idle(10);
        flow.click(R.id.client_section);
        idle(10);
        return sale;
    }

    @Test
    public void openingStockLessASaleAndPlusAPurchaseIsTheListedStock() throws Exception {
        // Stock tracking on, through the inventory settings.
        Activity settings = open(1153);
        // Stock tracking is switched on only if it is off, then saved.
        android.widget.Switch tracking = settings.findViewById(R.id.inventorySwitch);
        if (!tracking.isChecked()) tracking.performClick();
        flow.click(R.id.saveBtnClick);
        waitFinished(settings);
        // The opening stock is 10 at rate 5, with no minimum.
        addProduct("Blue Pen", "10", "5", "");

        // A sale of 2 to a customer, through the sale form.
        Activity sale = saleToNewClient("Blue Pen", "2", "12");
        // The sale is saved with no payment added. Exactly one sale row must then exist, and the
        // next screen must be the sales list.
        flow.click(R.id.update_payment);
        idle(20);
        assertEquals(1, StartFlow.read(() -> AccountingAppDatabase.getInstance(app).salesDao().getAllOrderedSalesList()).size());
        assertTrue(flow.next() instanceof SalesListActivity);
        flow.screen = dashboard;

        // A purchase of 4 from a new supplier, through the purchase form.
        Activity purchase = open(1021);
        // The product name and quantity fields are typed by their numeric ids.
        idle(20);
        flow.type(R.id.clientInput, "Leaf Growers");
        flow.type(2131298895, "Blue Pen");
        flow.type(2131298921, "4");
        flow.type(R.id.amountInput, "5");
        flow.click(R.id.add_product_button);
        idle(20);
        flow.click(R.id.buttonDone);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The alert's positive button starts a screen for a result, and the supplier is saved
        // there. Its result is then handed back to the purchase form by hand before Done is
        // pressed again.
        Activity supplier = flow.next();
        flow.click(R.id.toolbar_save_text);
        for (int i = 0; i < 400 && !supplier.isFinishing(); i++) StartFlow.idle();
        flow.screen = purchase;
        // The purchase form's pending request intent is paired with the supplier screen's result
        // code and data.
        shadowOf(purchase).receiveResult(shadowOf(purchase).getNextStartedActivityForResult().intent,
                shadowOf(supplier).getResultCode(), shadowOf(supplier).getResultIntent());
        idle(20);
        flow.click(R.id.buttonDone);
        assertTrue(flow.next() instanceof PurchaseListActivity);
        flow.screen = dashboard;

        InventoryAllProduct pen = inventoryRow("Blue Pen");
        // 10 opening − 2 sold + 4 bought = 12.
        assertEquals(12.0, pen.closingStock, 0.001);
    }

    @Test
    public void aStockLossLowersTheListedStock() throws Exception {
        // A minimum of 8 means the stock of 7 left after the loss must show in the stock alerts.
        addProduct("Blue Pen", "10", "5", "8");
        Activity loss = open(1155);
        AutoCompleteTextView products = loss.findViewById(R.id.product_name_input);
        // Waits until the product field's adapter has entries, then passes position 0 to the
        // field's item listener through a new ListView over the same adapter. The test takes the
        // only product it added to be that first entry.
        for (int i = 0; i < 400 && (products.getAdapter() == null || products.getAdapter().getCount() == 0); i++) StartFlow.idle();
        ListView shown = new ListView(loss);
        shown.setAdapter(products.getAdapter());
        products.getOnItemClickListener().onItemClick(shown, null, 0, 0);
        idle(2);
        AutoCompleteTextView reason = loss.findViewById(R.id.reason_input);
        // The reason listener also gets position 0, here through a ListView that has no adapter.
        reason.getOnItemClickListener().onItemClick(new ListView(loss), null, 0, 0);
        // A loss of 3 is added as a line and then saved.
        flow.type(R.id.quantity_input, "3");
        flow.click(R.id.add_layout);
        flow.click(R.id.save_button);
        waitFinished(loss);

        // 10 − 3 = 7.
        assertEquals(7.0, inventoryRow("Blue Pen").closingStock, 0.001);
        // Under its minimum of 8, the stock alerts list it with the stock that is left.
        Activity alerts = open(1154);
        // The alert entries are read from the adapter's filtered list rather than from the row
        // views.
        androidx.recyclerview.widget.RecyclerView list = alerts.findViewById(R.id.revQuantityBelowAlert);
        for (int i = 0; i < 400 && list.getChildCount() == 0; i++) StartFlow.idle();
        java.util.List<com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity> low =
                ((app.adapters.RemainingStockAdapter3) list.getAdapter()).getFilteredEntities();
        assertEquals("Blue Pen", low.get(0).getProductName());
        assertEquals(7.0, low.get(0).getRemainingQuantity(), 0.001);
    }

    @Test
    public void aPhysicalCountThatDiffersSetsTheListedStock() throws Exception {
        addProduct("Blue Pen", "10", "5", "");
        Activity count = open(1152);
        androidx.recyclerview.widget.RecyclerView rows = count.findViewById(R.id.reconciliation_list);
        for (int i = 0; i < 400 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0); i++) StartFlow.idle();
        ((android.widget.EditText) rows.getChildAt(0).findViewById(R.id.editTextStock)).setText("7");
        // The first laid-out row's stock field was set to 7, against the 10 on record. Saving
        // opens a second screen, whose reconcile button applies the count.
        flow.click(R.id.save_layout);
        Activity save = flow.next();
        // the screen loads its setting and rows on a worker thread: reconcile once the row shows, as a user would
        for (int i = 0; i < 400 && !StartFlow.visibleTexts(save).contains("Blue Pen"); i++) StartFlow.idle();
        flow.click(R.id.reconcile_btn);
        waitFinished(save);

        // The counted 7 replaces the recorded stock of 10.
        assertEquals(7.0, inventoryRow("Blue Pen").closingStock, 0.001);
    }

    /** Picks the entry of a drop-down that reads the given text, as a tap on it does. */
    private static void choose(AutoCompleteTextView input, String text) {
        // Entries are compared through String.valueOf, so any adapter item whose toString is its
        // label can be chosen. setListSelection followed by performCompletion commits the entry
        // while the drop-down is showing, as a tap would.
        input.showDropDown();
        idle(5);
        for (int i = 0; i < input.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(input.getAdapter().getItem(i)))) {
                input.setListSelection(i);
                input.performCompletion();
                idle(5);
                return;
            }
        }
        throw new AssertionError("no " + text + " to choose");
    }

    /**
     * A bank account with an opening balance of 500, a sale of 100 to a customer paid 40 into it
     * and a payment of 25 received from the customer into it; returns the account's ledger as the
     * account module opens it.
     */
    private Activity bankLedgerAfterASaleAndAPayment() throws Exception {
        // Menu 1141 adds an account. The Bank type is selected by the spinner's item text, and if
        // several items match, the last one wins.
        Activity add = open(1141);
        android.widget.Spinner types = add.findViewById(R.id.account_type_spinner);
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getItemAtPosition(i).toString().equals("Bank")) types.setSelection(i);
        }
        idle(2);
        flow.type(R.id.account_name, "City Bank");
        // 500 is the new bank account's opening balance.
        flow.type(R.id.amount, "500");
        flow.click(R.id.save_btn);
        waitFinished(add);

        // 2 at 50 makes a sale of 100, of which 40 is then paid into the new bank account.
        Activity sale = saleToNewClient("Tea", "2", "50");
        flow.click(R.id.add_payment);
        idle(5);
        androidx.fragment.app.Fragment step = null;
        // The payment summary fragment hosts the payment dialog in its child fragment manager
        // under the tag AddPaymentDialog. If several fragments match, the last one is used.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) sale).getSupportFragmentManager().getFragments())
            if (f instanceof app.invoice2.PaymentSummaryFragment) step = f;
        android.app.Dialog payment = ((androidx.fragment.app.DialogFragment) step.getChildFragmentManager().findFragmentByTag("AddPaymentDialog")).requireDialog();
        choose(payment.findViewById(R.id.edit_account), "City Bank");
        ((android.widget.EditText) payment.findViewById(R.id.edit_amount)).setText("40");
        payment.findViewById(R.id.btn_save).performClick();
        idle(10);
        flow.click(R.id.update_payment);
        idle(20);
        assertTrue(flow.next() instanceof SalesListActivity);

        // The payment received (dashboard 113), from the customer picked in the client picker.
        flow.screen = dashboard;
        // Menu 113 shows a payment-type dialog fragment on the dashboard, and its receive option
        // opens the client picker screen.
        dashboard.openMenu(113);
        idle(5);
        ((androidx.fragment.app.DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("PaymentTypeDialog"))
                .requireDialog().findViewById(R.id.payReceive).performClick();
        Activity picker = flow.next();
        idle(20);
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) picker).getSupportFragmentManager().getFragments()) {
            // Only a fragment with a view and a client_list argument holds the client list. That
            // list is measured and laid out by hand at 1000 by 4000 pixels so that its rows exist
            // as children before they are searched.
            androidx.recyclerview.widget.RecyclerView list = f.getView() == null || f.getArguments() == null || !f.getArguments().containsKey("client_list")
                    ? null : f.getView().findViewById(R.id.clientListRv);
            if (list == null) continue;
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((android.widget.TextView) list.getChildAt(i).findViewById(R.id.orgNameTv)).getText().toString().equals("Acme Traders")) {
                    list.getChildAt(i).findViewById(R.id.itemListLayout).performClick();
                }
            }
        }
        idle(20);
        Activity received = flow.next();
        idle(20);
        // 25 is received from the customer into the same bank account.
        flow.type(R.id.id_cde_amount_edittext, "25");
        choose(received.findViewById(R.id.id_cde_account_auto_complete), "City Bank");
        flow.click(R.id.id_save_button);
        idle(20);
        // Saved, the payment shows its receipt.
        assertTrue(flow.next() instanceof ReceiptActivity);
        // flow.screen goes back to the dashboard so that open() can continue from it.
        flow.screen = dashboard;

        Activity module = open(1142);
        assertTrue(module instanceof AccountModuleActivity);
        androidx.recyclerview.widget.RecyclerView accounts = module.findViewById(R.id.recyclerView);
        // Waits up to 100 idle rounds for account rows, expands the groups, then scrolls 300
        // pixels at a time, up to 20 times, until the bank account is visible.
        for (int i = 0; i < 100 && accounts.getChildCount() == 0; i++) StartFlow.idle();
        flow.click(R.id.expandToggleButton);
        for (int i = 0; i < 20 && !StartFlow.visibleTexts(module).contains("City Bank"); i++) {
            accounts.scrollBy(0, 300);
            StartFlow.idle();
        }
        for (int i = 0; i < accounts.getChildCount(); i++) {
            android.view.View row = accounts.getChildAt(i);
            if (((android.widget.TextView) row.findViewById(R.id.txtAccountName)).getText().toString().equals("City Bank")) {
                // Clicking the whole row layout opens the account's ledger.
                row.findViewById(R.id.rlAccountViewLayout).performClick();
            }
        }
        idle(5);
        Activity ledger = flow.next();
        assertTrue(ledger instanceof AccountLedgerActivity);
        idle(20);
        return ledger;
    }

    @Test
    public void aBankAccountsLedgerShowsItsOpeningBalanceAndTheSaleAndPaymentMadeOnIt() throws Exception {
        Activity ledger = bankLedgerAfterASaleAndAPayment();
        java.util.List<String> texts = StartFlow.visibleTexts(ledger);
        // The opening 500 shows as Dr, and 500 + 40 + 25 = 565 shows as the Dr balance.
        assertTrue(texts.toString(), texts.contains("500.00 " + app.getString(R.string.label_dr)));
        assertTrue(texts.toString(), texts.contains("40.00") && texts.contains("25.00"));
        assertTrue(texts.toString(), texts.contains("565.00 " + app.getString(R.string.label_dr)));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) ledger.findViewById(R.id.accountLedgerList)).getAdapter().getItemCount());
    }

    @Test
    public void aPaymentVoucherOpenedFromTheLedgerAndDeletedLeavesIt() throws Exception {
        Activity ledger = bankLedgerAfterASaleAndAPayment();
        // The ledger's controller is kept now, before later screens replace flow.controller, so
        // that the ledger can be paused and resumed after the delete.
        org.robolectric.android.controller.ActivityController<? extends Activity> shown = flow.controller;
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        // The payment of exactly 25 is the received one, and its key is later looked for among the
        // deleted records.
        String paymentKey = StartFlow.read(() -> database.paymentDao().getAllPaymentList()).stream()
                .filter(p -> p.getAmount() == 25.0).findFirst().get().getUniqueKeyPayment();
        androidx.recyclerview.widget.RecyclerView entries = ledger.findViewById(R.id.accountLedgerList);
        // Each row's texts are gathered recursively, and the row that shows 25.00 opens its
        // details.
        for (int i = 0; i < entries.getChildCount(); i++) {
            java.util.List<String> row = new java.util.ArrayList<>();
            texts(entries.getChildAt(i), row);
            if (row.contains("25.00")) entries.getChildAt(i).findViewById(R.id.detailsLayout).performClick();
        }
        Activity voucher = flow.next();
        assertTrue(voucher instanceof VoucherDetailViewActivity);
        idle(20);
        assertTrue(StartFlow.visibleTexts(voucher).toString(), StartFlow.visibleTexts(voucher).contains("25.00"));
        flow.click(R.id.deleteButton);
        ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) voucher).getSupportFragmentManager()
                .findFragmentByTag("AskUserToDeleteTransaction")).requireDialog().findViewById(R.id.cancel_btn).performClick();
        // The voucher must finish after the dialog button is clicked.
        for (int i = 0; i < 400 && !voucher.isFinishing(); i++) StartFlow.idle();
        assertTrue(voucher.isFinishing());

        // Back on the ledger: the payment is gone, and the deleted-record table holds it for the sync.
        shown.pause().resume();
        // Pausing and resuming the ledger runs its resume path again, as coming back to the screen
        // would.
        idle(20);
        assertEquals(1, entries.getAdapter().getItemCount());
        // 565 − 25 = 540, still Dr, once the payment is gone.
        assertTrue(StartFlow.visibleTexts(ledger).toString(), StartFlow.visibleTexts(ledger).contains("540.00 " + app.getString(R.string.label_dr)));
        // The deleted records of type 8 must include the payment's key.
        assertTrue(StartFlow.read(() -> database.deletedRecordDao().getDeletedListByType(8)).contains(paymentKey));
    }

    @Test
    public void aSalePaymentWithANameTypedAfterLeavingTheAddAccountScreenIsRefused() throws Exception {
        Activity sale = saleToNewClient("Tea", "2", "50");
        flow.click(R.id.add_payment);
        idle(5);
        androidx.fragment.app.Fragment step = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) sale).getSupportFragmentManager().getFragments())
            if (f instanceof app.invoice2.PaymentSummaryFragment) step = f;
        android.app.Dialog payment = ((androidx.fragment.app.DialogFragment) step.getChildFragmentManager().findFragmentByTag("AddPaymentDialog")).requireDialog();
        // The add-account entry opens the add screen, which is left without saving; a name is typed instead.
        AutoCompleteTextView account = payment.findViewById(R.id.edit_account);
        // The add-account entry is found by its label text and chosen, and it opens the add
        // screen. No result ever returns from that screen, and a name is then typed into the field
        // instead.
        choose(account, app.getString(R.string.create_cash_bank));
        account.setText("Cash");
        ((android.widget.EditText) payment.findViewById(R.id.edit_amount)).setText("40");
        payment.findViewById(R.id.btn_save).performClick();
        idle(10);
        // Saving with a typed name rather than a chosen account must show the account-be-empty
        // toast.
        assertEquals(app.getString(R.string.account_be_empty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Collects every TextView's text in depth-first order, whether or not it is visible, because
     * visibility is never checked.
     */
    private static void texts(android.view.View view, java.util.List<String> texts) {
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }
}
