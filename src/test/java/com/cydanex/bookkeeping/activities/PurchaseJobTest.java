/*
 * Drives the bookkeeping app under Robolectric from a fresh onboarding to the dashboard, then
 * tests purchases end to end: saving with a new supplier, paying part, editing lines, deleting,
 * returning a product and turning a purchase order into a purchase. Most tests build their state
 * with fillPurchase, which goes through the purchase form and the add-supplier screen and hands
 * the result back by hand. Each test then checks both the rows a list lays out (rowTexts,
 * clickRow, pickRowMenu) and the database through StartFlow.read. Queued work is drained with
 * settle or with bounded idle loops that poll until a screen finishes or a query shows the
 * expected rows.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Purchases from the dashboard (menu 1021 opens the purchase screen). */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobTest {
    /**
     * Built fresh in setUp and stopped in tearDown, so no test sees another's screens; its screen
     * field is read for findViewById and reassigned in fillPurchase.
     */
    private StartFlow flow;
    /**
     * Used as the Context for every database read and to open dashboard menus.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        // The cast expects onboarding to end on the dashboard; if it does not, setUp throws and
        // every test fails before it starts.
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test even when the test fails, pairing it with the launch in
        // setUp.
        flow.stop();
    }

    private static void settle() {
        // A fixed twenty passes rather than a wait on a condition, so chains of tasks, where one
        // posts the next, get several rounds to run.
        for (int i = 0; i < 20; i++) StartFlow.idle();
    }

    /** The texts of a list's rows, laid out on a phone-sized screen. */
    static List<String> rowTexts(RecyclerView rows) {
        // A RecyclerView creates child views only during layout, so without this exact 1080 by
        // 1920 pass there would be no rows to read; only rows that fit in that height are laid
        // out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        // Walks the tree depth first, so texts come out in view order, row by row.
        collect(rows, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Any TextView subclass counts too, and a view is checked as a TextView before its
        // children are visited.
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Fills the purchase form: a supplier new to the book and product lines given as name, quantity, rate. */
    private Activity fillPurchase(String supplier, String... lines) {
        // The class comment names what menu 1021 opens; next returns the screen it started.
        dashboard.openMenu(1021);
        Activity purchase = flow.next();
        settle();
        // The supplier name is new to the book, which is why saving later asks to add it.
        flow.type(R.id.clientInput, supplier);
        // Lines are read in triples, so a count that is not a multiple of three throws on lines[i
        // + 1] or lines[i + 2]; with no lines the loop is skipped, as the empty-purchase test
        // relies on.
        for (int i = 0; i < lines.length; i += 3) {
            flow.type(2131298895, lines[i]);
            flow.type(2131298921, lines[i + 1]);
            flow.type(R.id.amountInput, lines[i + 2]);
            // A new product keeps stock when its switch is on (the form turns it on after each line).
            android.widget.CompoundButton stocked = flow.screen.findViewById(2131297836);
            // performClick toggles the switch, so it is clicked only when off; clicking an
            // already-on switch would turn stock off.
            if (!stocked.isChecked()) stocked.performClick();
            flow.click(R.id.add_product_button);
            settle();
        }
        // Saving asks to add the supplier; the supplier screen returns it to the form.
        flow.click(R.id.buttonDone);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The supplier screen the positive button opens.
        Activity addClient = flow.next();
        flow.click(R.id.toolbar_save_text);
        // Up to 400 idle passes, stopping as soon as the supplier screen finishes, which marks its
        // save as done.
        for (int i = 0; i < 400 && !addClient.isFinishing(); i++) StartFlow.idle();
        // Points the flow back at the purchase form so later type and click calls find its views.
        flow.screen = purchase;
        // Robolectric does not deliver activity results by itself, so the intent the form started
        // for a result is handed back with the supplier screen's result code and data, as
        // onActivityResult would get them.
        shadowOf(purchase).receiveResult(shadowOf(purchase).getNextStartedActivityForResult().intent,
                shadowOf(addClient).getResultCode(), shadowOf(addClient).getResultIntent());
        settle();
        return purchase;
    }

    @Test
    public void purchaseFromANewSupplierIsSavedAndListed() throws Exception {
        // One line: 4 × 25 = 100.
        Activity purchase = fillPurchase("Leaf Growers", "Tea", "4", "25");
        // This second Done saves, now that the supplier exists.
        flow.click(R.id.buttonDone);
        Activity list = flow.next();
        assertTrue(purchase.isFinishing() && list instanceof PurchaseListActivity);
        // Reads straight from the database, not from the screen, so the stored record is checked
        // on its own.
        List<PurchaseEntity> saved = StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).purchaseDao().getAllPurchaseList(0));
        assertEquals(1, saved.size());
        // 4 × 25 = 100, within 0.001 since amounts are doubles.
        assertEquals(100.0, saved.get(0).getAmount(), 0.001);
        settle();
        String row = rowTexts(list.findViewById(R.id.purchaseListRV)).toString();
        // The message is every row text, so a failure shows what the row held.
        assertTrue(row, row.contains("Leaf Growers") && row.contains("$100.00"));
    }

    @Test
    public void purchaseWithAPaymentLeavesTheRestOwed() throws Exception {
        Activity list = payOnPurchase();
        List<com.cydanex.bookkeeping.database.entities.PaymentEntity> payments = StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).paymentDao().getAllPaymentList());
        // The single payment entered in payOnPurchase.
        assertEquals(60.0, payments.get(0).getAmount(), 0.001);
        // 4 × 25 + 2 × 10 = 120.
        assertTrue(rowTexts(list.findViewById(R.id.purchaseListRV)).contains("$120.00"));
        // The supplier still owes the rest.
        List<String> suppliers = rowTexts(openReturnPicker());
        // 120 − 60 = 60 is still shown against the supplier.
        assertTrue(suppliers.toString(), suppliers.contains("Leaf Growers") && suppliers.contains("$60.00"));
        // Inventory is on after onboarding, so each product's stock rose by its quantity.
        assertTrue(com.cydanex.bookkeeping.AccountingApplication.getInstance().getDeviceSetting().isInventoryEnable());
        java.util.Map<String, Double> stock = new java.util.HashMap<>();
        // Rereads up to 200 times until both products appear; clearing the map each pass keeps
        // only the latest read.
        for (int i = 0; i < 200 && stock.size() < 2; i++) {
            StartFlow.idle();
            stock.clear();
            // Keyed by product name, so a repeated name keeps the last row read.
            for (com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity e : StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).inventoryDao().getRemainingStockList(null, false, 0))) {
                stock.put(e.getProductName(), e.getRemainingQuantity());
            }
        }
        // The quantities bought, Tea 4 and Milk 2; the message prints the whole map.
        assertEquals(stock.toString(), 4.0, stock.get("Tea"), 0.001);
        assertEquals(stock.toString(), 2.0, stock.get("Milk"), 0.001);
    }

    @Test
    public void withPaymentTrackingThePurchaseKeepsTheRestAsItsBalance() throws Exception {
        // The settings screen is started by intent rather than through a dashboard menu.
        dashboard.startActivity(new android.content.Intent(dashboard, SettingsPaymentTrackingActivity.class));
        Activity setting = flow.next();
        settle();
        flow.click(R.id.radio_settings_tracking_enable);
        flow.click(R.id.textViewSave);
        // Waits for the setting screen to finish so tracking is saved before the purchase is made.
        for (int i = 0; i < 400 && !setting.isFinishing(); i++) StartFlow.idle();
        payOnPurchase();
        // With tracking on, the balance is the 120 total less the 60 paid.
        assertEquals(60.0, StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).purchaseDao().getAllPurchaseList(0)).get(0).getBalance(), 0.001);
    }

    /** A purchase of 120 (Tea 4 x 25, Milk 2 x 10) saved with a payment of 60 from the first cash/bank account; returns the list it opens. */
    private Activity payOnPurchase() throws Exception {
        // 4 × 25 + 2 × 10 = 120.
        Activity purchase = fillPurchase("Leaf Growers", "Tea", "4", "25", "Milk", "2", "10");
        // Next opens the payment step.
        flow.click(R.id.saveAndNewButton);
        settle();
        flow.click(R.id.btnAddPayment);
        settle();
        // The payment dialog btnAddPayment opens.
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        android.widget.AutoCompleteTextView account = pay.findViewById(R.id.edit_account);
        account.setText("Cash");
        // Setting the text does not select an account, so the dropdown's listener is called
        // directly at position 1, as if that row were picked; the anonymous ListView's initializer
        // gives it the dropdown's own adapter, so a listener that reads the item from its parent
        // gets a real one.
        account.getOnItemClickListener().onItemClick(new android.widget.ListView(purchase) {{ setAdapter(account.getAdapter()); }}, null, 1, 1);
        ((android.widget.EditText) pay.findViewById(R.id.edit_amount)).setText("60");
        // Saves the payment of 60 typed in the line above.
        pay.findViewById(R.id.btn_save).performClick();
        settle();
        // Finishes the purchase and opens the list, as the next assert checks.
        flow.click(R.id.btnRecalculate);
        Activity list = flow.next();
        assertTrue(purchase.isFinishing() && list instanceof PurchaseListActivity);
        // The payment step must not add a second purchase.
        assertEquals(1, StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).purchaseDao().getAllPurchaseList(0)).size());
        settle();
        return list;
    }

    @Test
    public void purchaseEditedFromTheListKeepsOneRecordWithTheNewTotal() throws Exception {
        fillPurchase("Leaf Growers", "Tea", "4", "25");
        flow.click(R.id.buttonDone);
        PurchaseListActivity list = (PurchaseListActivity) flow.next();
        settle();
        // Opens the row's popup menu and picks its edit item.
        pickRowMenu(list.findViewById(R.id.purchaseListRV), "Leaf Growers", R.id.edit);
        Activity edit = flow.next();
        settle();
        flow.type(2131298895, "Milk");
        flow.type(2131298921, "2");
        flow.type(R.id.amountInput, "10");
        // Adds Milk 2 × 10 beside the saved Tea line.
        flow.click(R.id.add_product_button);
        settle();
        flow.click(R.id.buttonDone);
        settle();
        List<PurchaseEntity> saved = StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).purchaseDao().getAllPurchaseList(0));
        assertTrue(edit.isFinishing());
        assertEquals(1, saved.size());
        // One record at 100 + 20 = 120 shows the edit updated the purchase instead of inserting a
        // new one.
        assertEquals(120.0, saved.get(0).getAmount(), 0.001);
    }

    @Test
    public void savedPurchaseLineQuantityIsChangedInItsLineForm() throws Exception {
        fillPurchase("Leaf Growers", "Tea", "4", "25", "Milk", "2", "10");
        flow.click(R.id.buttonDone);
        PurchaseListActivity list = (PurchaseListActivity) flow.next();
        settle();
        pickRowMenu(list.findViewById(R.id.purchaseListRV), "Leaf Growers", R.id.edit);
        Activity edit = flow.next();
        settle();
        // The saved line tapped opens its line form, which takes the new quantity.
        clickRow(edit.findViewById(2131299410), "Tea", 0);
        androidx.fragment.app.Fragment form = null;
        // The line dialog lives in the product-entry fragment's child manager; when several match,
        // the last one found is kept.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) edit).getSupportFragmentManager().getFragments())
            if (f instanceof app.invoice2.ProductEntryFragment) form = f;
        // requireDialog throws if the fragment has no dialog showing.
        android.app.Dialog line = ((androidx.fragment.app.DialogFragment) form.getChildFragmentManager().findFragmentByTag("PaymentDlg")).requireDialog();
        ((android.widget.EditText) line.findViewById(R.id.txtProductQty)).setText("6");
        // Saves the quantity of 6 for the Tea line.
        line.findViewById(R.id.btnSaveDetails).performClick();
        settle();
        flow.click(R.id.buttonDone);
        settle();
        PurchaseEntity saved = StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).purchaseDao().getAllPurchaseList(0)).get(0);
        // Tea 6 × 25 = 150 plus Milk 2 × 10 = 20 gives 170; with no payment, the balance equals
        // the amount.
        assertEquals(170.0, saved.getAmount(), 0.001);
        assertEquals(170.0, saved.getBalance(), 0.001);
    }

    @Test
    public void purchaseDeletedFromItsRowLeavesTheListEmpty() throws Exception {
        fillPurchase("Leaf Growers", "Tea", "4", "25");
        flow.click(R.id.buttonDone);
        Activity list = flow.next();
        settle();
        pickRowMenu(list.findViewById(R.id.purchaseListRV), "Leaf Growers", R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        List<PurchaseEntity> saved = null;
        // saved starts null so the loop runs at least once, then rereads until empty or 100 tries
        // have passed.
        for (int i = 0; i < 100 && (saved == null || !saved.isEmpty()); i++) {
            StartFlow.idle();
            saved = StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).purchaseDao().getAllPurchaseList(0));
        }
        assertEquals(0, saved.size());
        settle();
        // The laid-out rows must no longer show the supplier.
        assertTrue(!rowTexts(list.findViewById(R.id.purchaseListRV)).contains("Leaf Growers"));
    }

    /** Taps the row of a list that shows the text and picks the item with the given id in the menu it opens. */
    static void pickRowMenu(RecyclerView rows, String text, int itemId) {
        // Purchase rows open their menu from itemListLayout.
        pickRowMenu(rows, text, R.id.itemListLayout, itemId);
    }

    /** The same, for a list whose rows open their menu from the view with the given id. */
    static void pickRowMenu(RecyclerView rows, String text, int rowId, int itemId) {
        clickRow(rows, text, rowId);
        // Robolectric keeps the latest popup window on the application's shadow; its content is
        // read as a ListView of menu items, as a popup menu shows them.
        android.widget.ListView items = (android.widget.ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Matches by item id, and every matching item is clicked, not only the first.
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) items.performItemClick(null, i, 0);
        }
        settle();
    }

    /** Clicks the view with the given id (0: the row) in the row of a list that shows the text. */
    private static void clickRow(RecyclerView rows, String text, int id) {
        // Called for its layout pass, so the rows exist before they are searched.
        rowTexts(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(rows.getChildAt(i), texts);
            // The text must equal a whole TextView's text, and every row that shows it gets
            // clicked.
            if (texts.contains(text)) (id == 0 ? rows.getChildAt(i) : rows.getChildAt(i).findViewById(id)).performClick();
        }
        settle();
    }

    /** The supplier tab's list of the client picker that the purchase-return menu opens. */
    private RecyclerView openReturnPicker() {
        // Opens the client picker; the supplier tab is found below by its arguments.
        dashboard.openMenu(1025);
        Activity picker = flow.next();
        settle();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) picker).getSupportFragmentManager().getFragments()) {
            // The supplier tab is the fragment whose arguments hold the supplier_list key.
            if (f.getArguments() != null && f.getArguments().containsKey("supplier_list")) return f.getView().findViewById(R.id.clientListRv);
        }
        // With no such tab the calling test fails here.
        throw new AssertionError("no supplier tab");
    }

    @Test
    public void purchaseReturnOfOneProductLowersWhatIsOwed() throws Exception {
        fillPurchase("Leaf Growers", "Tea", "4", "25");
        flow.click(R.id.buttonDone);
        flow.next();
        RecyclerView suppliers = openReturnPicker();
        // Before the return, the supplier owes the whole 100.
        assertTrue(rowTexts(suppliers).toString(), rowTexts(suppliers).contains("$100.00"));
        clickRow(suppliers, "Leaf Growers", R.id.itemListLayout);
        Activity invoices = flow.next();
        settle();
        // Opens the products of the supplier's purchase.
        clickRow(invoices.findViewById(R.id.recycler_view), "Leaf Growers", R.id.item_layout);
        Activity products = flow.next();
        settle();
        RecyclerView lines = products.findViewById(R.id.recyclerView);
        clickRow(lines, "Tea", R.id.ll_details);
        ((android.widget.EditText) lines.getChildAt(0).findViewById(R.id.tie_return_product_amount)).setText("1");
        flow.click(R.id.proceed_btn);
        Activity ret = flow.next();
        settle();
        // The return form, then its refund step (InvoicePaymentFragment3) saves it.
        flow.click(R.id.btn_balance);
        flow.click(R.id.saveAndCreateButton);
        // Waits up to 400 passes for the return screen to close after saving.
        for (int i = 0; i < 400 && !ret.isFinishing(); i++) StartFlow.idle();
        assertTrue(ret.isFinishing());
        suppliers = openReturnPicker();
        // One Tea at 25 returned: 100 − 25 = 75 left owed.
        assertTrue(rowTexts(suppliers).toString(), rowTexts(suppliers).contains("$75.00"));
    }

    /** A purchase of Tea from Leaf Growers, then a purchase order (1023) for the same supplier of 3 Milk at 10; the order list. */
    private Activity purchaseThenMilkOrder() {
        fillPurchase("Leaf Growers", "Tea", "4", "25");
        flow.click(R.id.buttonDone);
        // Leaves the purchase list that the save opened.
        flow.next();
        // A purchase order for the same supplier.
        dashboard.openMenu(1023);
        flow.next();
        settle();
        // The supplier already exists from the purchase just saved.
        flow.type(R.id.item_view_customer_name_sp, "Leaf Growers");
        flow.click(R.id.l_add_product);
        flow.type(R.id.et_list_tv_select_product, "Milk");
        flow.type(R.id.et_list_qty, "3");
        flow.type(R.id.et_list_rate, "10");
        // Adds the Milk line of 3 at 10 to the order.
        flow.click(R.id.l_done_form);
        settle();
        // Saves the order, which opens the order list.
        flow.click(R.id.tv_open_menu);
        settle();
        Activity orders = flow.next();
        settle();
        return orders;
    }

    @Test
    public void purchaseOrderConvertedToAPurchaseIsSaved() throws Exception {
        // The cast expects the order list screen.
        OrderListActivity orders = (OrderListActivity) purchaseThenMilkOrder();
        // The order row menu's make-invoice item.
        for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cydanex.bookkeeping.fragments.OrderListFragment && f.getView() != null) {
                RecyclerView rows = f.getView().findViewById(R.id.orderListRV);
                List<com.cydanex.bookkeeping.database.JoinAndExtraTables.OrderClientEntity> visible = ((com.cydanex.bookkeeping.adapters.OrderListAdapter) rows.getAdapter()).getVisibleOrders();
                // Calls the fragment's item handler directly with the make-invoice id for the
                // first visible order, without going through the popup, and stops after the first
                // fragment that has orders.
                if (!visible.isEmpty()) { ((com.cydanex.bookkeeping.fragments.OrderListFragment) f).onItemClick(R.id.makeInvoice, 0, visible.get(0)); break; }
            }
        }
        Activity products = flow.next();
        settle();
        flow.click(R.id.button_select_all);
        // Continues with every product selected into a purchase form.
        flow.click(R.id.buttonContinueProduct);
        Activity purchase = flow.next();
        settle();
        flow.click(R.id.buttonDone);
        settle();
        assertTrue(products instanceof OrderProductListActivity && purchase.isFinishing());
        List<PurchaseEntity> saved = StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).purchaseDao().getAllPurchaseList(0));
        // Two purchases, the Tea one at 100 and the converted order at 3 × 10 = 30; their order in
        // the list is not assumed, so either may hold 30.
        assertEquals(2, saved.size());
        assertTrue(saved.get(0).getAmount() == 30.0 || saved.get(1).getAmount() == 30.0);
    }

    @Test
    public void savedPurchaseOrderLineQuantityIsChangedInItsLineForm() throws Exception {
        Activity orders = purchaseThenMilkOrder();
        // Order rows open their menu from invDtlLl, not from the default row view.
        pickRowMenu(orders.findViewById(R.id.orderListRV), "Leaf Growers", R.id.invDtlLl, R.id.edit);
        Activity form = flow.next();
        settle();
        // The saved line tapped opens its line form, which takes the new quantity.
        clickRow(form.findViewById(R.id.rv_dateList), "Milk", 0);
        // On this screen the line dialog is in the activity's own fragment manager, not in a child
        // fragment's.
        android.app.Dialog line = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("PaymentDlg")).requireDialog();
        ((android.widget.EditText) line.findViewById(R.id.txtProductQty)).setText("5");
        line.findViewById(R.id.btnSaveDetails).performClick();
        settle();
        // The update is written on a worker thread; the form closes when it is done.
        flow.click(R.id.tv_open_menu);
        // Polls up to 100 passes for the form to close.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) StartFlow.idle();
        assertTrue(form.isFinishing());
        // The new quantity times the rate: 5 × 10 = 50.
        assertEquals(50.0, StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).purchaseOrderDao().getPurchaseOrderDataList()).get(0).getPurchaseOrderEntity().getAmount(), 0.001);
    }

    @Test
    public void purchaseWithoutProductsIsRefusedWithTheScreensMessage() throws Exception {
        // No product lines, so the form holds only the supplier.
        Activity purchase = fillPurchase("Leaf Growers");
        flow.click(R.id.buttonDone);
        // Compared with the screen's own string resource, so the test does not depend on the
        // wording.
        assertEquals(purchase.getString(2131888212), ShadowToast.getTextOfLatestToast());
        assertTrue(!purchase.isFinishing());
        // The refused save wrote nothing to the database.
        assertEquals(0, StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).purchaseDao().getAllPurchaseList(0)).size());
    }
}
