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
@RunWith(RobolectricTestRunner.class)
public class InventoryAndLedgerJobsTest {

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

    private static void idle(int times) {
        for (int i = 0; i < times; i++) StartFlow.idle();
    }

    private void waitFinished(Activity screen) {
        for (int i = 0; i < 60 && !screen.isFinishing(); i++) StartFlow.idle();
        assertTrue(screen.getClass().getSimpleName() + " " + StartFlow.visibleTexts(screen), screen.isFinishing());
        flow.screen = dashboard;
    }

    /** A stocked product with its opening stock, through the dashboard's new-product screen. */
    private void addProduct(String name, String openingStock, String openingRate) {
        Activity product = open(1121);
        flow.type(R.id.name, name);
        flow.type(R.id.rate, "12");
        android.widget.CompoundButton stocked = product.findViewById(R.id.invoiceSwitch);
        if (!stocked.isChecked()) stocked.performClick();
        flow.type(R.id.openingStock, openingStock);
        flow.type(R.id.openingStockRate, openingRate);
        flow.click(R.id.txtSave);
        waitFinished(product);
    }

    /** The product's row in the inventory list (dashboard 1151): its closing stock as the list shows it. */
    private InventoryAllProduct inventoryRow(String name) {
        Activity list = open(1151);
        assertTrue(list instanceof InventoryListActivity);
        ExpandableListView rows = list.findViewById(R.id.inventoryLv);
        for (int i = 0; i < 400 && rows.getExpandableListAdapter() == null; i++) StartFlow.idle();
        ExpandableListAdapter adapter = rows.getExpandableListAdapter();
        for (int c = 0; c < adapter.getChildrenCount(0); c++) {
            InventoryAllProduct row = (InventoryAllProduct) adapter.getChild(0, c);
            if (name.equals(row.productName)) return row;
        }
        throw new AssertionError("no " + name + " in the inventory list");
    }

    @Test
    public void openingStockLessASaleAndPlusAPurchaseIsTheListedStock() throws Exception {
        // Stock tracking on, through the inventory settings.
        Activity settings = open(1153);
        android.widget.Switch tracking = settings.findViewById(R.id.inventorySwitch);
        if (!tracking.isChecked()) tracking.performClick();
        flow.click(R.id.saveBtnClick);
        waitFinished(settings);
        addProduct("Blue Pen", "10", "5");

        // A sale of 2 to a customer, through the sale form.
        Activity client = open(1111);
        flow.type(R.id.add_client_name, "Acme Traders");
        flow.click(R.id.toolbar_save_text);
        waitFinished(client);
        Activity sale = open(1011);
        idle(5);
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Blue Pen");
        flow.type(R.id.quantity_input, "2");
        flow.type(R.id.rate_input, "12");
        flow.click(R.id.client_layout2);
        idle(10);
        flow.click(R.id.client_section);
        idle(10);
        flow.click(R.id.update_payment);
        idle(20);
        assertEquals(1, StartFlow.read(() -> AccountingAppDatabase.getInstance(app).salesDao().getAllOrderedSalesList()).size());
        assertTrue(flow.next() instanceof SalesListActivity);
        flow.screen = dashboard;

        // A purchase of 4 from a new supplier, through the purchase form.
        Activity purchase = open(1021);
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
        Activity supplier = flow.next();
        flow.click(R.id.toolbar_save_text);
        for (int i = 0; i < 60 && !supplier.isFinishing(); i++) StartFlow.idle();
        flow.screen = purchase;
        shadowOf(purchase).receiveResult(shadowOf(purchase).getNextStartedActivityForResult().intent,
                shadowOf(supplier).getResultCode(), shadowOf(supplier).getResultIntent());
        idle(20);
        flow.click(R.id.buttonDone);
        flow.next();
        flow.screen = dashboard;

        InventoryAllProduct pen = inventoryRow("Blue Pen");
        assertEquals(12.0, pen.closingStock, 0.001);
    }

    @Test
    public void aStockLossLowersTheListedStock() throws Exception {
        addProduct("Blue Pen", "10", "5");
        Activity loss = open(1155);
        AutoCompleteTextView products = loss.findViewById(R.id.product_name_input);
        for (int i = 0; i < 60 && (products.getAdapter() == null || products.getAdapter().getCount() == 0); i++) StartFlow.idle();
        ListView shown = new ListView(loss);
        shown.setAdapter(products.getAdapter());
        products.getOnItemClickListener().onItemClick(shown, null, 0, 0);
        idle(2);
        AutoCompleteTextView reason = loss.findViewById(R.id.reason_input);
        reason.getOnItemClickListener().onItemClick(new ListView(loss), null, 0, 0);
        flow.type(R.id.quantity_input, "3");
        flow.click(R.id.add_layout);
        flow.click(R.id.save_button);
        waitFinished(loss);

        assertEquals(7.0, inventoryRow("Blue Pen").closingStock, 0.001);
    }
}
