/*
 * Robolectric tests that drive the app's selling work (estimates, sale and purchase orders, sales,
 * payments, returns and the POS grid) the way a user would, then check what reached the Room
 * database and what the lists show. setUp runs the start path once per test and keeps the
 * session's StartFlow and the DashboardActivity it ends on; open asks that dashboard to open a
 * menu item and follows into the screen it starts. Helpers fill forms through the flow's type and
 * click calls, read a RecyclerView's row texts after forcing a layout, and tap a row found by its
 * text. Fixtures such as clients, taxes and sales are inserted straight through the DAOs. Results
 * are read through StartFlow.read and compared with hand-worked totals.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseOrderAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SaleOrderAllData;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The sale jobs, each opened from the dashboard's menu after the start path. */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

    /**
     * The app session for one test; its screen field is the activity the flow acts on, and some
     * tests set it by hand when they move between screens outside the flow's own steps.
     */
    private StartFlow flow;
    /**
     * The screen reached after onboarding: it opens every menu job and is the Context passed to
     * AccountingAppDatabase.getInstance and PreferenceUtils.
     */
    private DashboardActivity dashboard;

    /**
     * Each test starts from a fresh launch: registration skipped, then onboarding with a shop
     * name; the cast holds only if passOnboarding returns the dashboard activity.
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
     * Stops the session after every test, so the next setUp launches anew instead of reusing
     * screens or state left by this one.
     */
    @After
    public void tearDown() {
        flow.stop();
    }

    /**
     * Opens a menu job by its id and returns whatever activity the flow reaches next; callers cast
     * the result to the screen class they expect, and that cast fails if the id starts another
     * screen.
     */
    private Activity open(int menuId) {
        dashboard.openMenu(menuId);
        return flow.next();
    }

    /**
     * Menu 1017 must start ClientPickerActivity with its pager on page 0, the page the test name
     * calls the customers' page.
     */
    @Test
    public void returnPickerOpensOnCustomers() {
        Activity picker = open(1017);
        assertTrue(picker instanceof ClientPickerActivity);
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) picker.findViewById(R.id.container)).getCurrentItem());
    }

    /** The texts of a list's rows, laid out on a phone-sized screen. */
    private static java.util.List<String> rowTexts(androidx.recyclerview.widget.RecyclerView rows) {
        // A RecyclerView creates child views for its rows only once it has been measured and laid
        // out; with an exact 1080 by 1920 size, only rows that fit that height become children, so
        // texts of rows further down are not returned.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Only children that are ViewGroups are searched; a row whose root is a bare TextView adds
        // nothing to the list.
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.view.View child = rows.getChildAt(i);
            if (child instanceof android.view.ViewGroup) collect((android.view.ViewGroup) child, texts);
        }
        return texts;
    }

    /**
     * Walks a view tree depth first and appends the text of every TextView in child order; Button
     * and EditText extend TextView, so their labels and typed values are collected too.
     */
    private static void collect(android.view.ViewGroup group, java.util.List<String> texts) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View view = group.getChildAt(i);
            if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
            else if (view instanceof android.view.ViewGroup) collect((android.view.ViewGroup) view, texts);
        }
    }

    /** A customer (type 1) or supplier (type 2) as the client screens store one. */
    private void addClient(String name, int type) throws Exception {
        // Inserted straight through the clients DAO instead of the client screen; the key is
        // "client-" plus the name, which later checks compare with a sale's stored client key.
        ClientEntity client = new ClientEntity();
        client.setOrgName(name);
        client.setClientType(type);
        client.setUniqueKeyClient("client-" + name);
        // The insert goes through StartFlow.read like the reads do; its returned value is not
        // used.
        StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).clientsDao().insert(client));
    }

    /**
     * The two lines total 2 x 17.50 + 3 x 9 = 35 + 27 = 62, the amount checked first on the
     * pending estimate and later on the sale made from it.
     */
    @Test
    public void estimateIsSavedListedAndMadeIntoASale() throws Exception {
        addClient("Acme Traders", 1);
        Activity estimate = fillEstimate("Acme Traders", new String[] {"Frame", "2", "17.50"}, new String[] {"Canvas", "3", "9"});
        // After this click the test expects one saved, pending estimate and the estimate list as
        // the next screen; the other estimate tests click the same id to save.
        flow.click(2131299357);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        // Exactly one estimate is pending, and its amount is 62 within a tolerance of 0.001.
        assertEquals(1L, (long) StartFlow.read(() -> database.estimateDao().getPendingEstimateCount()));
        assertEquals(62.0, StartFlow.read(() -> database.estimateDao().getPendingEstimateAmount()), 0.001);
        // Saving moves on to the estimate list; the following idle rounds come before the row is
        // read so its data has been bound.
        Activity list = flow.next();
        assertTrue(list instanceof EstimateListActivity);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.estimateListRV);
        String row = rowTexts(rows).toString();
        // toString of the text list joins every row's texts, so contains matches substrings; the
        // list is the assertion message and shows on failure.
        assertTrue(row, row.contains("Acme Traders") && row.contains("62.00"));

        // made into a sale from its row: the sale form opens with its lines, next and save
        ((EstimateListActivity) list).onItemClick(R.id.makeInvoice, 0, ((com.cydanex.bookkeeping.adapters.EstimateListAdapter) rows.getAdapter()).getEstimates().get(0));
        // Follows into the sale form started from the estimate row before its first step's
        // controls are clicked.
        flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The client_section click is the move to the form's next step; here it first raises the
        // stock question handled below.
        flow.click(R.id.client_section);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // the second line's product was made with stock tracking on and has none: the form asks, yes goes on
        androidx.fragment.app.Fragment form = ((androidx.fragment.app.FragmentActivity) flow.screen).getSupportFragmentManager().findFragmentByTag("SalesStepOneFragment");
        ((androidx.fragment.app.DialogFragment) form.getChildFragmentManager().findFragmentByTag("AskConfirmation")).requireDialog().findViewById(R.id.ok_button).performClick();
        // Idle rounds after the confirmation so the form has moved on before update_payment is
        // clicked.
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // update_payment saves the sale from the payment step.
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // The sale carries the estimate's 62, and the pending count drops to 0, so the converted
        // estimate no longer counts as pending.
        assertEquals(62.0, StartFlow.read(() -> database.salesDao().getAllOrderedSalesList()).get(0).getAmount(), 0.001);
        assertEquals(0L, (long) StartFlow.read(() -> database.estimateDao().getPendingEstimateCount()));
    }

    /**
     * The saved line of 2 x 17.50 = 35 is changed to 4, so the pending amount becomes 4 x 17.50 =
     * 70.
     */
    @Test
    public void savedEstimateLineQuantityIsChangedInItsLineForm() throws Exception {
        addClient("Acme Traders", 1);
        fillEstimate("Acme Traders", new String[] {"Frame", "2", "17.50"});
        flow.click(2131299357);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        Activity list = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // Tapping the row's invDtlLl view opens its row menu, from which pickMenuItem then chooses
        // edit; the estimate form opened for editing is the flow's next screen.
        tapRow(list.findViewById(R.id.estimateListRV), R.id.invDtlLl, "Acme Traders");
        pickMenuItem(R.id.edit);
        Activity form = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // 2131299410 is the list on the estimate form whose Frame row opens the line form.
        changeLineQuantity(form, 2131299410, "Frame", "4");
        flow.click(2131299357);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        assertEquals(70.0, StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).estimateDao().getPendingEstimateAmount()), 0.001);
    }

    /**
     * Same edit as the previous test, then a raw count on EstOrdRoundOffEntity; 70 is a whole
     * amount, so the edit must leave no round-off row behind.
     */
    @Test
    public void estimateEditedWithoutRoundOffStoresNoRoundOffRow() throws Exception {
        addClient("Acme Traders", 1);
        fillEstimate("Acme Traders", new String[] {"Frame", "2", "17.50"});
        flow.click(2131299357);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        Activity list = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        tapRow(list.findViewById(R.id.estimateListRV), R.id.invDtlLl, "Acme Traders");
        pickMenuItem(R.id.edit);
        Activity form = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        changeLineQuantity(form, 2131299410, "Frame", "4");
        flow.click(2131299357);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        assertEquals(70.0, StartFlow.read(() -> database.estimateDao().getPendingEstimateAmount()), 0.001);
        // 4 x 17.50 needs no round-off, so none is stored
        int roundOffs = StartFlow.read(() -> {
            // COUNT(*) always yields exactly one row, so moveToFirst finds it; try-with-resources
            // closes the cursor even when the read throws.
            try (android.database.Cursor rows = database.query("SELECT COUNT(*) FROM EstOrdRoundOffEntity", null)) {
                rows.moveToFirst();
                return rows.getInt(0);
            }
        });
        // Zero rows: a saved round-off of 0 would also fail this check.
        assertEquals(0, roundOffs);
    }

    /** Taps a form's line in its list and types the new quantity in the line form that opens, then saves it. */
    private void changeLineQuantity(Activity form, int listId, String product, String qty) {
        // An id of 0 makes tapRow click the whole row that shows the product name, which opens its
        // line form.
        tapRow(form.findViewById(listId), 0, product);
        // The line form is looked up by the tag "PaymentDlg" in the activity's own fragment
        // manager; findFragmentByTag gives null if no form opened, and requireDialog throws if the
        // fragment has no dialog.
        android.app.Dialog line = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("PaymentDlg")).requireDialog();
        ((android.widget.EditText) line.findViewById(R.id.txtProductQty)).setText(qty);
        // btnSaveDetails writes the typed quantity back to the line; the idle rounds after it let
        // the form's totals update before its save is clicked.
        line.findViewById(R.id.btnSaveDetails).performClick();
        for (int i = 0; i < 10; i++) StartFlow.idle();
    }

    /** Picks the item with the given id in the row menu that is open. */
    private static void pickMenuItem(int itemId) {
        // Takes the most recent popup window seen by the application's shadow and treats its
        // content view as a ListView of MenuItem entries, as a PopupMenu's list is.
        android.widget.ListView items = (android.widget.ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Every entry whose id matches is clicked by position; the view argument is null because
        // only the position and id reach the list's item click listener.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) items.performItemClick(null, i, 0);
        }
        // Idle rounds so the action chosen from the menu, such as starting the edit form, has run
        // before the caller follows it.
        for (int i = 0; i < 10; i++) StartFlow.idle();
    }

    /** Fills the order screen opened by a menu id with one line of Tea and presses save; the form. */
    private Activity fillOrder(int menuId, String client, String qty, String rate) {
        // Opens the order screen for menuId, which is 1015 for sale orders and 1023 for purchase
        // orders in these tests.
        Activity form = open(menuId);
        // a user fills the form once it has loaded, its next number among what it loads
        app.viewmodel.OrderViewModel2 model = new androidx.lifecycle.ViewModelProvider((androidx.fragment.app.FragmentActivity) form).get(app.viewmodel.OrderViewModel2.class);
        // Waits at most 400 idle rounds until the activity-scoped OrderViewModel2 reports its data
        // loaded; a null value counts as not loaded, and after 400 rounds the filling goes on
        // regardless.
        for (int i = 0; i < 400 && !Boolean.TRUE.equals(model.getDataLoaded().getValue()); i++) StartFlow.idle();
        // The client's name is typed into the customer field, then l_add_product opens the line
        // entry for Tea with the given quantity and rate, and l_done_form ends it.
        flow.type(R.id.item_view_customer_name_sp, client);
        flow.click(R.id.l_add_product);
        flow.type(R.id.et_list_tv_select_product, "Tea");
        flow.type(R.id.et_list_qty, qty);
        flow.type(R.id.et_list_rate, rate);
        flow.click(R.id.l_done_form);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // tv_open_menu is the order screen's save: with no client it only shows a toast, otherwise
        // saveOrder finds OrderListActivity next, so the returned form has already been asked to
        // save.
        flow.click(R.id.tv_open_menu);
        return form;
    }

    /** An estimate (1013) for the client with the given lines (product, quantity, rate), not yet saved. */
    private Activity fillEstimate(String client, String[]... lines) {
        // The ids are used as they stand: one field takes the client's name, and for each line two
        // clicks enclose three fields that take product, quantity and rate in that order.
        Activity estimate = open(1013);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(2131296944, client);
        // With no lines given, only the client is filled.
        for (String[] line : lines) {
            flow.click(2131296480);
            flow.type(2131298895, line[0]);
            flow.type(2131298921, line[1]);
            flow.type(2131298925, line[2]);
            flow.click(2131296509);
            for (int i = 0; i < 10; i++) StartFlow.idle();
        }
        // The form is returned still open and unsaved; callers click the save id themselves.
        return estimate;
    }

    /** Fills the order screen opened by a menu id with one line and saves it. */
    private Activity saveOrder(int menuId, String client, String qty, String rate) {
        fillOrder(menuId, client, qty, rate);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        Activity list = flow.next();
        assertTrue(list instanceof OrderListActivity);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        return list;
    }

    /**
     * One line of 3 x 40 = 120; addCustomerFromMenu is used so the client has its ledger account
     * and the client key is the one the app generates.
     */
    @Test
    public void saleOrderIsSavedListedAndMadeIntoASale() throws Exception {
        addCustomerFromMenu("Acme Traders");
        Activity list = saveOrder(1015, "Acme Traders", "3", "40");
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        List<SaleOrderAllData> orders = StartFlow.read(() -> database.getSaleOrderDao().getSaleOrderDataList());
        assertEquals(1, orders.size());
        assertEquals(120.0, orders.get(0).getSaleOrderEntity().getAmount(), 0.001);
        String row = rowTexts(list.findViewById(R.id.orderListRV)).toString();
        // The row shows the amount with its dollar sign, so the check is on "$120.00", and the new
        // order's status reads Pending.
        assertTrue(row, row.contains("Acme Traders") && row.contains("$120.00") && row.contains("Pending"));

        // made into a sale from its row: its lines are chosen, then the sale form's next and save
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.orderListRV);
        // The activity can hold more than one fragment, so only the OrderListFragment whose view
        // contains this very RecyclerView, compared by identity, is used; if none matches,
        // orderList stays null and the call below throws.
        androidx.fragment.app.Fragment orderList = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().getFragments())
            if (f instanceof com.cydanex.bookkeeping.fragments.OrderListFragment && f.getView() != null && f.getView().findViewById(R.id.orderListRV) == rows) orderList = f;
        ((com.cydanex.bookkeeping.fragments.OrderListFragment) orderList).onItemClick(R.id.makeInvoice, 0, ((com.cydanex.bookkeeping.adapters.OrderListAdapter) rows.getAdapter()).getVisibleOrders().get(0));
        // Follows into the screen that lists the order's lines to choose from.
        flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // Every line is chosen, then buttonContinueProduct goes on to the sale form, which is the
        // flow's next screen.
        flow.click(R.id.button_select_all);
        flow.click(R.id.buttonContinueProduct);
        flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.client_section);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        com.cydanex.bookkeeping.database.entities.SalesEntity sale = StartFlow.read(() -> database.salesDao().getAllOrderedSalesList()).get(0);
        assertEquals(120.0, sale.getAmount(), 0.001);
        // The client key is not known ahead here, so it is looked up by the client's name and
        // compared with the key stored on the sale.
        assertEquals(StartFlow.read(() -> database.clientsDao().getClientListByName("Acme Traders")).getUniqueKeyClient(), sale.getUniqueKeyFKClient());
    }

    /**
     * The saved 3 x 40 = 120 becomes 5 x 40 = 200 after the line form takes the new quantity.
     */
    @Test
    public void savedOrderLineQuantityIsChangedInItsLineForm() throws Exception {
        addClient("Acme Traders", 1);
        Activity list = saveOrder(1015, "Acme Traders", "3", "40");
        tapRow(list.findViewById(R.id.orderListRV), R.id.invDtlLl, "Acme Traders");
        pickMenuItem(R.id.edit);
        Activity form = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        changeLineQuantity(form, R.id.rv_dateList, "Tea", "5");
        // the update is written on a worker thread; the form closes when it is done
        flow.click(R.id.tv_open_menu);
        // Waits at most 100 idle rounds for the form to finish; the assertion right after fails if
        // it has not.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) StartFlow.idle();
        assertTrue(form.isFinishing());
        assertEquals(200.0, StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).getSaleOrderDao().getSaleOrderDataList()).get(0).getSaleOrderEntity().getAmount(), 0.001);
    }

    /**
     * The PO number and date are written with raw SQL on every SaleOrderEntity row, which here is
     * the one saved order, and an edit through the form must leave them as they were.
     */
    @Test
    public void editingASavedOrderKeepsItsPoNumberAndDate() throws Exception {
        addClient("Acme Traders", 1);
        Activity list = saveOrder(1015, "Acme Traders", "3", "40");
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        StartFlow.read(() -> {
            // execSQL goes through Room's open helper and returns nothing, so the lambda returns
            // null to satisfy StartFlow.read.
            database.getOpenHelper().getWritableDatabase().execSQL("UPDATE SaleOrderEntity SET poNumber = 'PO-7', poDate = '2024-03-05'");
            return null;
        });
        tapRow(list.findViewById(R.id.orderListRV), R.id.invDtlLl, "Acme Traders");
        pickMenuItem(R.id.edit);
        Activity form = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        changeLineQuantity(form, R.id.rv_dateList, "Tea", "5");
        flow.click(R.id.tv_open_menu);
        for (int i = 0; i < 100 && !form.isFinishing(); i++) StartFlow.idle();
        assertTrue(form.isFinishing());
        String po = StartFlow.read(() -> {
            // Both columns are joined with a space into one string, so one equality checks number
            // and date together.
            try (android.database.Cursor rows = database.query("SELECT poNumber || ' ' || poDate FROM SaleOrderEntity", null)) {
                rows.moveToFirst();
                return rows.getString(0);
            }
        });
        assertEquals("PO-7 2024-03-05", po);
    }

    /**
     * A supplier (client type 2) on the purchase order screen, menu 1023: 4 x 25 = 100 is stored
     * and shown as "$100.00".
     */
    @Test
    public void purchaseOrderIsSavedAndListed() throws Exception {
        addClient("Leaf Growers", 2);
        Activity list = saveOrder(1023, "Leaf Growers", "4", "25");
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        List<PurchaseOrderAllData> orders = StartFlow.read(() -> database.purchaseOrderDao().getPurchaseOrderDataList());
        assertEquals(1, orders.size());
        assertEquals(100.0, orders.get(0).getPurchaseOrderEntity().getAmount(), 0.001);
        String row = rowTexts(list.findViewById(R.id.orderListRV)).toString();
        assertTrue(row, row.contains("Leaf Growers") && row.contains("$100.00"));
    }

    /**
     * The sale row is inserted directly with no lines; its client key matches the one addClient
     * gives, which is how the list row can show the client's name next to INV-1 and the amount.
     */
    @Test
    public void salesListShowsASaleWithItsClientNumberAndTotal() throws Exception {
        addClient("Acme Traders", 1);
        com.cydanex.bookkeeping.database.entities.SalesEntity sale = new com.cydanex.bookkeeping.database.entities.SalesEntity();
        sale.setUniqueKeySales("sale-1");
        sale.setUniqueKeyFKClient("client-Acme Traders");
        sale.setSalesFormatNumber("INV-1");
        sale.setAmount(250.0);
        sale.setCreateDate(new java.util.Date());
        sale.setDeviceCreatedDate(new java.util.Date());
        StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).salesDao().insert(sale));
        Activity list = open(1012);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        String row = rowTexts(list.findViewById(R.id.saleListRV)).toString();
        assertTrue(row, row.contains("Acme Traders") && row.contains("INV-1") && row.contains("$250.00"));
    }

    /**
     * Neither sale sets any notes; the search term is lower case while the matching name is
     * capitalised, so the list's filter must ignore case for the check to pass.
     */
    @Test
    public void saleWithoutNotesIsFoundBySearchingTheSalesList() throws Exception {
        addClient("Acme Traders", 1);
        addClient("Blue Hill Farm", 1);
        for (String[] s : new String[][]{{"Acme Traders", "INV-1"}, {"Blue Hill Farm", "INV-2"}}) {
            com.cydanex.bookkeeping.database.entities.SalesEntity sale = new com.cydanex.bookkeeping.database.entities.SalesEntity();
            sale.setUniqueKeySales("sale-" + s[1]);
            sale.setUniqueKeyFKClient("client-" + s[0]);
            sale.setSalesFormatNumber(s[1]);
            sale.setAmount(250.0);
            sale.setCreateDate(new java.util.Date());
            sale.setDeviceCreatedDate(new java.util.Date());
            StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).salesDao().insert(sale));
        }
        Activity list = open(1012);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The SearchView lives in the toolbar menu's action_search item; it is expanded first, and
        // setQuery with submit false raises only the text-change callback.
        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("hill", false);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        String row = rowTexts(list.findViewById(R.id.saleListRV)).toString();
        assertTrue(row, row.contains("Blue Hill Farm") && !row.contains("Acme Traders"));
    }

    /**
     * With no client chosen, save shows the toast whose text is string resource 2131887955, and no
     * sale order is stored.
     */
    @Test
    public void orderWithoutClientIsRefusedWithTheScreensMessage() throws Exception {
        Activity order = open(1015);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.click(R.id.tv_open_menu);
        assertEquals(order.getString(2131887955), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        assertEquals(0, StartFlow.read(() -> database.getSaleOrderDao().getSaleOrderDataList()).size());
    }

    /**
     * Menu 1011 opens SalesActivity; a click on the empty-cart placeholder shows the cart
     * container and hides the placeholder.
     */
    @Test
    public void newSaleFormOpensFromTheMenu() throws Exception {
        addClient("Acme Traders", 1);
        Activity sale = open(1011);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        assertTrue(sale instanceof SalesActivity);
        assertTrue(sale.findViewById(R.id.client_name_input) != null && !sale.isFinishing());
        flow.click(R.id.empty_cart_layout);
        assertEquals(android.view.View.VISIBLE, sale.findViewById(R.id.cart_container).getVisibility());
        assertEquals(android.view.View.GONE, sale.findViewById(R.id.empty_cart_layout).getVisibility());
    }

    /**
     * Each sale is saved through fillSale and update_payment; numbers are sorted before comparing,
     * so the list's order does not matter, and string sorting suits single-digit numbers such as
     * these.
     */
    @Test
    public void twoSalesOfOneSessionTakeTheNextNumbers() throws Exception {
        addClient("Acme Traders", 1);
        for (String qty : new String[] {"1", "2"}) {
            fillSale("Acme Traders", "Tea", qty, "50");
            flow.click(R.id.update_payment);
            for (int i = 0; i < 20; i++) StartFlow.idle();
        }
        List<String> numbers = new java.util.ArrayList<>();
        for (com.cydanex.bookkeeping.database.entities.SalesEntity sale : StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).salesDao().getAllOrderedSalesList()))
            numbers.add(sale.getSalesFormatNumber());
        java.util.Collections.sort(numbers);
        assertEquals("[INV-1, INV-2]", numbers.toString());
    }

    /**
     * Two forms of each kind in one session must each take the next number of their own sequence:
     * EST, SALEORD and PURORD each counting 1 then 2.
     */
    @Test
    public void twoEstimatesAndOrdersOfOneSessionTakeTheNextNumbers() throws Exception {
        addClient("Acme Traders", 1);
        addClient("Leaf Growers", 2);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        for (int n = 0; n < 2; n++) {
            Activity estimate = fillEstimate("Acme Traders", new String[] {"Frame", "1", "10"});
            flow.click(2131299357);
            // Waits at most 400 idle rounds for the estimate form to finish after the save click.
            for (int i = 0; i < 400 && !estimate.isFinishing(); i++) StartFlow.idle();
            // the estimate list it opens is passed by; the next form opens at once
            org.robolectric.Shadows.shadowOf(dashboard.getApplication()).getNextStartedActivity();
            // a form closes from inside its save's transaction, before the advanced counter is
            // committed; the next form opens once that transaction has ended, as a user's next tap does
            StartFlow.read(() -> { database.runInTransaction(() -> { }); return null; });
        }
        // Each entry is a menu id and a client: two sale orders (1015) for the customer, then two
        // purchase orders (1023) for the supplier.
        for (Object[] order : new Object[][] {{1015, "Acme Traders"}, {1015, "Acme Traders"}, {1023, "Leaf Growers"}, {1023, "Leaf Growers"}}) {
            Activity form = fillOrder((Integer) order[0], (String) order[1], "1", "10");
            // fillOrder has already clicked save, so only the wait for the form to finish remains.
            for (int i = 0; i < 400 && !form.isFinishing(); i++) StartFlow.idle();
            org.robolectric.Shadows.shadowOf(dashboard.getApplication()).getNextStartedActivity();
            StartFlow.read(() -> { database.runInTransaction(() -> { }); return null; });
        }
        List<String> numbers = new java.util.ArrayList<>();
        // Estimate numbers are read with a raw query; the other numbers come through the order
        // DAOs.
        StartFlow.read(() -> {
            android.database.Cursor estimates = database.query("SELECT estimateNumber FROM EstimateEntity", null);
            while (estimates.moveToNext()) numbers.add(estimates.getString(0));
            estimates.close();
            return null;
        });
        for (SaleOrderAllData o : StartFlow.read(() -> database.getSaleOrderDao().getSaleOrderDataList()))
            numbers.add(o.getSaleOrderEntity().getSaleOrderNumber());
        for (PurchaseOrderAllData o : StartFlow.read(() -> database.purchaseOrderDao().getPurchaseOrderDataList()))
            numbers.add(o.getPurchaseOrderEntity().getPurchaseOrderNumber());
        java.util.Collections.sort(numbers);
        // The three sequences sort together as plain strings; a missing or duplicated number
        // changes the joined text.
        assertEquals("[EST-1, EST-2, PURORD-1, PURORD-2, SALEORD-1, SALEORD-2]", numbers.toString());
    }

    /**
     * 102.99 less 10% is 92.691, shown as $92.69; rounding down to the tenth gives 92.60, leaving
     * a round-off of 92.69 - 92.60 = 0.09, and 92.60 is what the sale stores.
     */
    @Test
    public void roundOffOfADiscountedSaleSavesTheRoundedTotal() throws Exception {
        addClient("Acme Traders", 1);
        Activity form = open(1011);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Lamp");
        flow.type(R.id.quantity_input, "1");
        flow.type(R.id.rate_input, "102.99");
        // client_layout2 adds the typed line to the cart; the idle rounds let the totals update
        // before the discount is typed.
        flow.click(R.id.client_layout2);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.type(R.id.discount_percent_edit, "10");
        android.widget.TextView total = form.findViewById(R.id.grand_total_text);
        assertEquals("$92.69", total.getText().toString());
        // the round-off list (its button is known by number), first option: down to the tenth
        flow.click(2131299249);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        // The loop keeps the last InvoiceFormFragment it meets; the round-off list is a dialog in
        // that fragment's child manager under the tag "RoundOffList".
        androidx.fragment.app.Fragment sale = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager().getFragments())
            if (f instanceof app.invoice2.InvoiceFormFragment) sale = f;
        android.app.Dialog options = ((androidx.fragment.app.DialogFragment) sale.getChildFragmentManager().findFragmentByTag("RoundOffList")).requireDialog();
        androidx.recyclerview.widget.RecyclerView rows = options.findViewById(R.id.roundOffRV);
        // The option is picked by its shown text, "$92.60"; tapRow throws an AssertionError
        // listing the options if no row shows it.
        tapRow(rows, R.id.clickArea, "$92.60");
        assertEquals("$92.60", total.getText().toString());
        assertEquals("$0.09", ((android.widget.TextView) form.findViewById(R.id.round_off_edit)).getText().toString());
        // The cash radio is checked on this form, and the save below goes on from there.
        assertTrue(((android.widget.CompoundButton) form.findViewById(R.id.cash_radio)).isChecked());
        flow.click(R.id.client_section);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        assertEquals(92.60, StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).salesDao().getAllOrderedSalesList()).get(0).getAmount(), 0.001);
    }

    /**
     * addCustomerFromMenu gives the customer its ledger account; a sale of 2 x 50 carries one term
     * typed on the terms screen.
     */
    @Test
    public void typedTermIsSavedWithTheSale() throws Exception {
        addCustomerFromMenu("Acme Traders");
        Activity sale = open(1011);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Tea");
        flow.type(R.id.quantity_input, "2");
        flow.type(R.id.rate_input, "50");
        flow.click(R.id.client_layout2);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // terms and conditions: add, type a term, save it, tick it and confirm
        flow.click(2131296520);
        Activity terms = flow.next();
        flow.click(R.id.add_terms_button);
        // The add-term dialog is found by the tag "TermsConditionDialog" in the terms activity's
        // fragment manager.
        android.app.Dialog add = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) terms).getSupportFragmentManager().findFragmentByTag("TermsConditionDialog")).requireDialog();
        ((android.widget.EditText) add.findViewById(R.id.terms_text)).setText("Goods once sold are not returned");
        add.findViewById(R.id.save).performClick();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The new term's row is ticked through its check box, found by the term's exact text.
        tapRow(terms.findViewById(R.id.recyclerView), R.id.item_check_box, "Goods once sold are not returned");
        flow.click(R.id.confirm_button);
        // Robolectric does not hand a finished activity's result back by itself, so the flow is
        // pointed at the sale form again and the terms screen's result code and intent are
        // delivered with receiveResult, paired with the intent the form started for a result.
        flow.screen = sale;
        shadowOf(sale).receiveResult(shadowOf(sale).getNextStartedActivityForResult().intent, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.client_section);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        com.cydanex.bookkeeping.database.entities.SalesEntity saved = StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).salesDao().getAllOrderedSalesList()).get(0);
        // The stored terms only need to contain the typed term; the assertion message shows what
        // was stored.
        assertTrue(saved.getTermAndCondition(), saved.getTermAndCondition().contains("Goods once sold are not returned"));
    }

    /** Fills the new sale form opened from the menu: the client, one line, then next. */
    private void fillSale(String client, String product, String qty, String rate) {
        open(1011);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.account_name_input, client);
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, product);
        flow.type(R.id.quantity_input, qty);
        flow.type(R.id.rate_input, rate);
        flow.click(R.id.client_layout2);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.client_section);
        for (int i = 0; i < 10; i++) StartFlow.idle();
    }

    /** A sale tax with a default rate of 10%, as the tax screens store one, on product lines (1) or the bill (0); a disabled one was ticked at start. */
    private void addTax(String name, int applicableOn, boolean disabled) throws Exception {
        // The organisation id comes from preferences, 0 if absent; both the account and the tax
        // entry are stamped with it.
        long org = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        com.cydanex.bookkeeping.database.entities.AccountsEntity account = new com.cydanex.bookkeeping.database.entities.AccountsEntity();
        account.setNameOfAccount(name);
        account.setAccountType(8);
        account.setUniqueKeyOfAccount("tax-" + name);
        account.setDeviceCreateDate(new java.util.Date());
        account.setOrgId(org);
        account.setEnable(disabled ? 1 : 0);
        com.cydanex.bookkeeping.database.entities.TaxAccountEntity tax = new com.cydanex.bookkeeping.database.entities.TaxAccountEntity();
        tax.setUniqueKeyTaxAccountEntity("tax-entry-" + name);
        // The tax entry points at the account through the same "tax-" plus name key, and the
        // account row is inserted first.
        tax.setUniqueKeyAccountEntity("tax-" + name);
        tax.setTaxType(1);
        tax.setTaxApplicableOn(applicableOn);
        tax.setInitiallyChecked(disabled);
        tax.setDefaultTaxes("[{\"taxValue\":10.0,\"isDefault\":true}]");
        tax.setOrgId(org);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        StartFlow.read(() -> database.accountsDao().insert(account));
        // insertTaxAccountEntry is called as a statement, so the lambda returns null for
        // StartFlow.read.
        StartFlow.read(() -> { database.taxAccountDao().insertTaxAccountEntry(tax); return null; });
    }

    /**
     * Tea 2 x 50 = 100 plus the 10% VAT ticked on that line gives 110; Sugar 1 x 20 has no tax, so
     * the sale is 130; with 50 paid the balance is 130 - 50 = 80.
     */
    @Test
    public void saleIsSavedThroughTheFormAndListed() throws Exception {
        addClient("Acme Traders", 1);
        addTax("VAT", 1, false);
        // a bill tax ticked at start and since disabled is not charged
        addTax("Levy", 0, true);
        // the shop tracks payments sale by sale (the onboarding's payment-tracking choice)
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        long org = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        // Utils.getDeviceSetting turns the stored row for this organisation into a
        // DeviceSettingEntity, which is changed and written back through DeviceSettingRepository.
        com.cydanex.bookkeeping.database.entities.DeviceSettingEntity setting = com.cydanex.bookkeeping.utilities.Utils.getDeviceSetting(StartFlow.read(() -> database.appSettingDao().getDeviceSettingEntity(org)));
        setting.setInvoicePaymentTracking(1);
        StartFlow.read(() -> new com.cydanex.bookkeeping.database.repository.DeviceSettingRepository().insertUpdateAppSetting(setting));
        // the application reloads its settings in the background, as it does after the settings screen
        for (int i = 0; i < 400 && com.cydanex.bookkeeping.AccountingApplication.getInstance().getDeviceSetting().getInvoicePaymentTracking() != 1; i++) StartFlow.idle();
        Activity form = open(1011);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        // the export bar shows each item's word; its More opens the more options
        assertTrue(StartFlow.visibleTexts(form).containsAll(java.util.Arrays.asList("Save", "Pdf more", "Pdf print", "Pdf send", "Pdfpreview")));
        // pdfMore opens a dialog, closed at once through the latest one Robolectric's ShadowDialog
        // saw, so the form is reachable again.
        flow.touch(R.id.pdfMore);
        ShadowDialog.getLatestDialog().dismiss();
        flow.touch(R.id.account_name_input);
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.touch(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Tea");
        flow.type(R.id.quantity_input, "2");
        flow.type(R.id.rate_input, "50");
        // the line's tax, as the line form's tax list shows it at its default rate of 10%
        assertTrue(StartFlow.visibleTexts(form).contains("VAT"));
        // Touching the first tax row's name ticks that tax for the Tea line only; the Sugar line
        // added next has no tax touched.
        StartFlow.touch(((androidx.recyclerview.widget.RecyclerView) form.findViewById(R.id.account_recycler_view)).getChildAt(0).findViewById(R.id.taxNameTv));
        flow.touch(R.id.client_layout2);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // the line form stays open for the next line
        flow.type(R.id.product_name_input, "Sugar");
        flow.type(R.id.quantity_input, "1");
        flow.type(R.id.rate_input, "20");
        flow.touch(R.id.client_layout2);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.touch(R.id.client_section);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // a part payment of 50 in cash, through the payment step's own add-payment dialog
        flow.touch(R.id.add_payment);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        androidx.fragment.app.Fragment step = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager().getFragments())
            if (f instanceof app.invoice2.PaymentSummaryFragment) step = f;
        // The add-payment dialog sits in the PaymentSummaryFragment's child manager; the loop
        // before it keeps the last such fragment.
        android.app.Dialog payment = ((androidx.fragment.app.DialogFragment) step.getChildFragmentManager().findFragmentByTag("AddPaymentDialog")).requireDialog();
        android.widget.AutoCompleteTextView account = payment.findViewById(R.id.edit_account);
        account.showDropDown();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        // setListSelection(1) then performCompletion picks the drop-down entry at position 1,
        // counted from zero.
        account.setListSelection(1);
        account.performCompletion();
        ((android.widget.EditText) payment.findViewById(R.id.edit_amount)).setText("50");
        StartFlow.touch(payment.findViewById(R.id.btn_save));
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.touch(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        List<com.cydanex.bookkeeping.database.entities.SalesEntity> sales = StartFlow.read(() -> database.salesDao().getAllOrderedSalesList());
        assertEquals(1, sales.size());
        // 2 x 50 + 10% tax, plus 1 x 20; 50 paid
        assertEquals(130.0, sales.get(0).getAmount(), 0.001);
        // The balance is read by the sale's unique key: 130 billed less 50 paid.
        assertEquals(80.0, StartFlow.read(() -> database.salesDao().getSaleBalanceByUniqueKey(sales.get(0).getUniqueKeySales())), 0.001);
        Activity list = open(1012);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        String row = rowTexts(list.findViewById(R.id.saleListRV)).toString();
        // The list row shows both the total and the balance, so both must appear in the joined
        // texts.
        assertTrue(row, row.contains("Acme Traders") && row.contains("$130.00") && row.contains("$80.00"));
    }

    /**
     * The form refuses to move on twice with two different toasts: first without a client (the
     * same message as the order screen), then with a client but no line; update_payment never
     * appears because the payment step is never reached.
     */
    @Test
    public void saleWithoutClientOrLineIsRefusedWithTheScreensMessage() throws Exception {
        addClient("Acme Traders", 1);
        Activity sale = open(1011);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.click(R.id.client_section);
        assertEquals(sale.getString(2131887955), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.client_section);
        assertEquals(sale.getString(2131888212), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(sale.findViewById(R.id.update_payment) == null);
    }

    /** Opens the sales list from the menu and runs a row's menu action on its first row. */
    private SalesListActivity rowAction(int action) {
        // Opens a fresh sales list each call and acts on the adapter's first entity; with one sale
        // saved that is the sale itself.
        SalesListActivity list = (SalesListActivity) open(1012);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.saleListRV);
        // onItemClick is called directly with the action id instead of tapping a menu item.
        list.onItemClick(action, 0, ((com.cydanex.bookkeeping.adapters.SalesListAdapter) rows.getAdapter()).getEntities().get(0));
        for (int i = 0; i < 10; i++) StartFlow.idle();
        return list;
    }

    /** On an open sale form: adds one Sugar at 20 and saves the sale from its payment step. */
    private void addSugarAtTwentyAndSave() {
        // Opens the cart, adds one Sugar at 20, then payment_layout2, after which the tests find
        // the sale saved.
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Sugar");
        flow.type(R.id.quantity_input, "1");
        flow.type(R.id.rate_input, "20");
        flow.click(R.id.client_layout2);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.payment_layout2);
    }

    /** Picks the mark-as-paid dialog's cash or bank account at list position 1. */
    private static void payIntoTheFirstCashAccount(android.app.Dialog paid) {
        // The drop-down must be shown before setListSelection; position 1 is then completed into
        // the field.
        android.widget.AutoCompleteTextView cashBank = paid.findViewById(R.id.selectCashBankTv);
        cashBank.showDropDown();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        cashBank.setListSelection(1);
        cashBank.performCompletion();
    }

    /**
     * The saved 2 x 50 = 100 gains Sugar at 20 for 120, all unpaid; marking it fully paid
     * afterwards brings the balance to 0.
     */
    @Test
    public void saleIsEditedAndMarkedPaidFromTheList() throws Exception {
        addClient("Acme Traders", 1);
        fillSale("Acme Traders", "Tea", "2", "50");
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        rowAction(R.id.edit);
        flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        addSugarAtTwentyAndSave();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        com.cydanex.bookkeeping.database.entities.SalesEntity sale = StartFlow.read(() -> database.salesDao().getAllOrderedSalesList()).get(0);
        assertEquals(120.0, sale.getAmount(), 0.001);
        assertEquals(120.0, StartFlow.read(() -> database.salesDao().getSaleBalanceByUniqueKey(sale.getUniqueKeySales())), 0.001);

        SalesListActivity list = rowAction(R.id.markAsFullPaid);
        // The mark-as-paid dialog is looked up by the tag "MarkAsPaidPaymentDialog" in the list
        // activity's fragment manager.
        android.app.Dialog paid = ((androidx.fragment.app.DialogFragment) list.getSupportFragmentManager().findFragmentByTag("MarkAsPaidPaymentDialog")).requireDialog();
        payIntoTheFirstCashAccount(paid);
        paid.findViewById(R.id.saveBtn).performClick();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        assertEquals(0.0, StartFlow.read(() -> database.salesDao().getSaleBalanceByUniqueKey(sale.getUniqueKeySales())), 0.001);
    }

    /**
     * A sale of 100 gets 70 paid and 30 written off; editing it down to one Sugar at 20, below the
     * 30 written off, makes its save ask first, and that question must not survive the activity
     * being recreated.
     */
    @Test
    public void writeOffQuestionIsClosedWhenTheSaleFormTurns() throws Exception {
        addClient("Acme Traders", 1);
        fillSale("Acme Traders", "Tea", "2", "50");
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // 70 paid from the list's mark-as-paid, the other 30 written off
        SalesListActivity list = rowAction(R.id.markAsFullPaid);
        android.app.Dialog paid = ((androidx.fragment.app.DialogFragment) list.getSupportFragmentManager().findFragmentByTag("MarkAsPaidPaymentDialog")).requireDialog();
        // writeOffRl is clicked before the amount is typed, so the 30 left over is written off
        // instead of staying owed.
        paid.findViewById(R.id.writeOffRl).performClick();
        payIntoTheFirstCashAccount(paid);
        ((android.widget.EditText) paid.findViewById(R.id.paymentAmountTv)).setText("70");
        paid.findViewById(R.id.saveBtn).performClick();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // the sale edited down to one Sugar at 20, below the 30 written off: its save asks first
        rowAction(R.id.edit);
        Activity form = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The Tea line is deleted through its row's iv_delete view before Sugar is added.
        tapRow(form.findViewById(R.id.item_recycler), R.id.iv_delete, "Tea");
        addSugarAtTwentyAndSave();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        assertTrue(((androidx.fragment.app.DialogFragment) ((SalesActivity) form).getSupportFragmentManager().findFragmentByTag("WriteOffDeleteDialog")).requireDialog().isShowing());
        // The device turns: the question, recreated without its texts and answer, is closed.
        flow.controller.recreate();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // controller.get() returns the recreated activity, whose fragment manager must no longer
        // hold the question.
        assertEquals(null, ((SalesActivity) flow.controller.get()).getSupportFragmentManager().findFragmentByTag("WriteOffDeleteDialog"));
    }

    /**
     * The saved 2 x 50 = 100 becomes 3 x 50 = 150 with nothing paid, so amount and balance are
     * both 150; the sale's row menu is reached through PurchaseJobTest.pickRowMenu by its number
     * INV-1.
     */
    @Test
    public void savedSaleLineQuantityIsChangedFromTheList() throws Exception {
        addCustomerFromMenu("Acme Traders");
        fillSale("Acme Traders", "Tea", "2", "50");
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        Activity list = open(1012);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        PurchaseJobTest.pickRowMenu(list.findViewById(R.id.saleListRV), "INV-1", R.id.edit);
        Activity form = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // the saved line is listed; tapped, its line form opens and takes the new quantity
        tapRow(form.findViewById(R.id.item_recycler), 0, "Tea");
        androidx.fragment.app.Fragment step = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager().getFragments())
            if (f instanceof app.invoice2.InvoiceFormFragment) step = f;
        // The line form is a child of the InvoiceFormFragment, found under the tag "PaymentDlg".
        android.app.Dialog line = ((androidx.fragment.app.DialogFragment) step.getChildFragmentManager().findFragmentByTag("PaymentDlg")).requireDialog();
        ((android.widget.EditText) line.findViewById(R.id.txtProductQty)).setText("3");
        line.findViewById(R.id.btnSaveDetails).performClick();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.payment_layout2);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        com.cydanex.bookkeeping.database.entities.SalesEntity sale = StartFlow.read(() -> database.salesDao().getAllOrderedSalesList()).get(0);
        assertEquals(150.0, sale.getAmount(), 0.001);
        assertEquals(150.0, StartFlow.read(() -> database.salesDao().getSaleBalanceByUniqueKey(sale.getUniqueKeySales())), 0.001);
    }

    /**
     * Header, footer and PO date are written onto the stored sale, and an edit that changes a line
     * quantity must keep all three.
     */
    @Test
    public void editedSaleKeepsItsHeaderFooterAndOrderDate() throws Exception {
        addCustomerFromMenu("Acme Traders");
        fillSale("Acme Traders", "Tea", "2", "50");
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // the sale as it stands with a header, a footer and a purchase order date
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        com.cydanex.bookkeeping.database.entities.SalesEntity saved = StartFlow.read(() -> database.salesDao().getAllOrderedSalesList()).get(0);
        saved.setHeaderInvoice("Thank you for your order");
        saved.setFooterInvoice("Goods once sold are not taken back");
        saved.setPoDate(new java.util.Date(1700000000000L));
        StartFlow.read(() -> database.salesDao().insert(saved));
        // The date is read back after the write, so the later check compares with what the
        // database holds instead of the Date object set above.
        java.util.Date poDate = StartFlow.read(() -> database.salesDao().getAllOrderedSalesList()).get(0).getPoDate();
        Activity list = open(1012);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        PurchaseJobTest.pickRowMenu(list.findViewById(R.id.saleListRV), "INV-1", R.id.edit);
        Activity form = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        tapRow(form.findViewById(R.id.item_recycler), 0, "Tea");
        androidx.fragment.app.Fragment step = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager().getFragments())
            if (f instanceof app.invoice2.InvoiceFormFragment) step = f;
        android.app.Dialog line = ((androidx.fragment.app.DialogFragment) step.getChildFragmentManager().findFragmentByTag("PaymentDlg")).requireDialog();
        ((android.widget.EditText) line.findViewById(R.id.txtProductQty)).setText("3");
        line.findViewById(R.id.btnSaveDetails).performClick();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.payment_layout2);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        com.cydanex.bookkeeping.database.entities.SalesEntity sale = StartFlow.read(() -> database.salesDao().getAllOrderedSalesList()).get(0);
        assertEquals(150.0, sale.getAmount(), 0.001);
        assertEquals("Thank you for your order", sale.getHeaderInvoice());
        assertEquals("Goods once sold are not taken back", sale.getFooterInvoice());
        assertEquals(poDate, sale.getPoDate());
        // The edited sale is still marked as an invoice generated.
        assertTrue(sale.isInvoiceGenerated());
    }

    /** Taps the view with the given id (0: the row) in the first row of a list that shows the text. */
    private void tapRow(androidx.recyclerview.widget.RecyclerView rows, int id, String text) {
        // Called for its layout side effect only, so the list's rows exist as children before they
        // are searched.
        rowTexts(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            // Each row is cast to ViewGroup, so a row that is a bare view throws
            // ClassCastException here.
            collect((android.view.ViewGroup) rows.getChildAt(i), texts);
            // contains on the list compares whole texts, so the text must equal one TextView's
            // content exactly, unlike the substring checks on rowTexts output.
            if (texts.contains(text)) {
                (id == 0 ? rows.getChildAt(i) : rows.getChildAt(i).findViewById(id)).performClick();
                for (int k = 0; k < 10; k++) StartFlow.idle();
                return;
            }
        }
        // No row shows the text: the error lists every row's texts to show what was there.
        throw new AssertionError("no row " + text + " in " + rowTexts(rows));
    }

    /** A customer added on the dashboard's new-client screen, which gives it its ledger account. */
    private void addCustomerFromMenu(String name) {
        // Menu 1111 opens the new-client screen; the save click is followed by a wait of at most
        // 400 idle rounds for that screen to finish.
        open(1111);
        flow.type(R.id.add_client_name, name);
        flow.click(R.id.toolbar_save_text);
        for (int i = 0; i < 400 && !flow.screen.isFinishing(); i++) StartFlow.idle();
    }

    /**
     * 2 x 50 = 100 is sold, one unit is returned for 50, and the customer's account ends at 100
     * owed less 50 returned = 50.
     */
    @Test
    public void returnOfOneUnitIsSavedFromTheCustomersSaleAndListed() throws Exception {
        addCustomerFromMenu("Acme Traders");
        fillSale("Acme Traders", "Tea", "2", "50");
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        Activity picker = open(1017);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The picker's first fragment is taken as the customers page, the page
        // returnPickerOpensOnCustomers finds selected.
        androidx.fragment.app.Fragment customers = ((androidx.fragment.app.FragmentActivity) picker).getSupportFragmentManager().getFragments().get(0);
        tapRow(customers.getView().findViewById(R.id.clientListRv), R.id.itemListLayout, "Acme Traders");
        Activity invoices = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        tapRow(invoices.findViewById(R.id.recyclerView), R.id.itemLayout, "INV-1");
        Activity products = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        String lines = rowTexts(products.findViewById(R.id.recyclerView)).toString();
        // The sale's line is shown with quantity 2.00 and rate 50.00 before it is chosen.
        assertTrue(lines, lines.contains("Tea") && lines.contains("2.00") && lines.contains("50.00"));
        flow.click(R.id.toggle_select_all);
        flow.click(R.id.proceed_btn);
        Activity form = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        assertTrue(form instanceof SalesReturnActivity && !form.isFinishing());
        androidx.fragment.app.Fragment step = ((SalesReturnActivity) form).getSupportFragmentManager().findFragmentByTag("SalesReturnOneFragment");
        tapRow(form.findViewById(R.id.productRecycler), 0, "Tea");
        // The return's line form is a child of the fragment tagged "SalesReturnOneFragment", under
        // "ReturnProductDialog".
        android.app.Dialog line = ((androidx.fragment.app.DialogFragment) step.getChildFragmentManager().findFragmentByTag("ReturnProductDialog")).requireDialog();
        ((android.widget.EditText) line.findViewById(R.id.txtProductQty)).setText("1");
        line.findViewById(R.id.btnSaveDetails).performClick();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        assertTrue(StartFlow.visibleTexts(form).toString(), StartFlow.visibleTexts(form).contains("$50.00"));
        // The return's number is read from the form, so the sales list can be checked for it
        // later.
        String number = ((android.widget.TextView) form.findViewById(R.id.returnNoText)).getText().toString();
        flow.click(R.id.nextButton);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.deleteButton);
        // Waits at most 400 idle rounds for the return form to finish after the click on
        // deleteButton.
        for (int i = 0; i < 400 && !form.isFinishing(); i++) StartFlow.idle();
        assertTrue(form.isFinishing());
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        long org = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        // Returns are fetched for this organisation with push flag 1; exactly one is expected, for
        // 50 with one unit.
        List<com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesReturnAllData> returns = StartFlow.read(() -> database.salesReturnDao().getAllNewSaleReturnDataByPushFlag(org, 1));
        assertEquals(1, returns.size());
        assertEquals(50.0, returns.get(0).getSalesReturnEntity().getAmount(), 0.001);
        assertEquals(1.0, returns.get(0).getSaleReturnProductEntities().get(0).getQty(), 0.001);
        Activity list = open(1012);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        String rows = rowTexts(list.findViewById(R.id.saleListRV)).toString();
        assertTrue(rows, rows.contains(number) && rows.contains("$50.00"));
        // the customer's account: the sale's 100 owed, less the return's 50
        String account = StartFlow.read(() -> database.accountsDao().getAccountUniqueKeyByClientId(returns.get(0).getSalesReturnEntity().getUniqueKeyFKClient()));
        com.cydanex.bookkeeping.models.AccountListModel balance = StartFlow.read(() -> database.accountsDao().getAllAccountWithClosingAndAmountBalance(account));
        assertEquals(50.0, balance.getDebitAmount() - balance.getCreditAmount(), 0.001);
        // the return opens again from its row in its form
        androidx.recyclerview.widget.RecyclerView saleRows = list.findViewById(R.id.saleListRV);
        com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity row = ((com.cydanex.bookkeeping.adapters.SalesListAdapter) saleRows.getAdapter()).getEntities().get(0);
        // The return, not the sale, is the list's first entity, and it is flagged as a sales
        // return.
        assertTrue(row.isSalesReturn());
        ((SalesListActivity) list).onItemClick(R.id.edit, 0, row);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        Activity edit = flow.next();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // The reopened form shows the customer's name, the same return number and $50.00.
        assertTrue(StartFlow.visibleTexts(edit).toString(), StartFlow.visibleTexts(edit).containsAll(java.util.Arrays.asList("Acme Traders", number, "$50.00")));
    }

    /**
     * Turns the device while a dialog that a fragment of the host class showed is open: the screen is built
     * again, and the dialog, which the system recreates without its data, is closed rather than left dead.
     */
    private void turnWithDialogOpen(Class<?> host, String tag) {
        for (int i = 0; i < 5; i++) StartFlow.idle();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) flow.screen).getSupportFragmentManager().getFragments())
            if (host.isInstance(f)) assertTrue(((androidx.fragment.app.DialogFragment) f.getChildFragmentManager().findFragmentByTag(tag)).requireDialog().isShowing());
        flow.controller.recreate();
        // Later flow steps act on the recreated activity, not the destroyed one.
        flow.screen = flow.controller.get();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        int hosts = 0;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) flow.screen).getSupportFragmentManager().getFragments()) {
            if (host.isInstance(f)) {
                hosts++;
                assertEquals(null, f.getChildFragmentManager().findFragmentByTag(tag));
            }
        }
        assertTrue(hosts > 0);
    }

    /**
     * The same line of 1 x 102.99 without a discount; 2131299249 is the id the discounted-sale
     * test clicks to open the round-off list.
     */
    @Test
    public void roundOffListIsClosedWhenTheSaleFormTurns() throws Exception {
        addClient("Acme Traders", 1);
        open(1011);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Lamp");
        flow.type(R.id.quantity_input, "1");
        flow.type(R.id.rate_input, "102.99");
        flow.click(R.id.client_layout2);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(2131299249);
        turnWithDialogOpen(app.invoice2.InvoiceFormFragment.class, "RoundOffList");
    }

    /** A new POS sale of one Tea, at its summary step. */
    private Activity posSummaryOfTea() {
        // With pos_mode set, menu 1011 opens the POS screen; its product grid lives in the
        // fragment tagged "SalesTabViewFragment".
        Activity pos = open(1011);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        tapProduct(((androidx.fragment.app.FragmentActivity) pos).getSupportFragmentManager().findFragmentByTag("SalesTabViewFragment"), "Tea");
        // actionButton moves the one-line sale on to its summary.
        flow.click(R.id.actionButton);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        return pos;
    }

    /**
     * One product is made on the product form with its invoice switch on, then three POS dialogs
     * are opened in turn and each must be closed when the screen is recreated.
     */
    @Test
    public void posTaxAndPaymentDialogsAreClosedWhenTheScreenTurns() throws Exception {
        com.cydanex.bookkeeping.utilities.PreferenceUtils.saveToPreferences(dashboard, "pos_mode", true);
        Activity form = open(1121);
        flow.type(R.id.name, "Tea");
        flow.type(R.id.rate, "50");
        form.findViewById(R.id.invoiceSwitch).performClick();
        flow.click(R.id.txtSave);
        // Saving the product shows a dialog whose ok button is clicked before the wait for the
        // product form to finish.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        for (int i = 0; i < 400 && !form.isFinishing(); i++) StartFlow.idle();
        posSummaryOfTea();
        flow.click(R.id.tax_label_text_view);
        turnWithDialogOpen(app.invoice2.SalesDetailsFragment.class, "invoiceTaxDialog");
        // A new sale: the payment step's amount dialog for its cash account.
        Activity pos = posSummaryOfTea();
        // A second actionButton moves past the summary to the payment step, where the Cash
        // account's row opens the amount dialog.
        flow.click(R.id.actionButton);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        tapRow(pos.findViewById(R.id.accounts_recycler), 0, "Cash");
        turnWithDialogOpen(app.invoice2.InvoiceFormFragment2.class, "addPaymentAmountDialog");
        // A new sale: the edit dialog of its Tea line.
        tapRow(posSummaryOfTea().findViewById(R.id.product_recycler_view), R.id.detailsText, "Tea");
        turnWithDialogOpen(app.invoice2.SalesDetailsFragment.class, "ProductDialog");
    }

    /** Taps a product in the POS grid and confirms the screen's stock warning (the shop holds none). */
    private void tapProduct(androidx.fragment.app.Fragment tab, String name) {
        // The product is tapped by its exact name; the shop holds no stock of it, so an
        // AskConfirmation dialog in the tab's child manager is expected and confirmed, and a
        // missing dialog makes this throw.
        tapRow(tab.getView().findViewById(R.id.product_recycler), 0, name);
        androidx.fragment.app.DialogFragment warning = (androidx.fragment.app.DialogFragment) tab.getChildFragmentManager().findFragmentByTag("AskConfirmation");
        warning.requireDialog().findViewById(R.id.ok_button).performClick();
        for (int i = 0; i < 5; i++) StartFlow.idle();
    }

    /**
     * Two POS products, Tea at 50 and Sugar at 20, are sold together for 50 + 20 = 70 to the
     * customer chosen from the client field.
     */
    @Test
    public void posSaleOfTwoItems() throws Exception {
        addClient("Acme Traders", 1);
        // no screen stores pos_mode (only the sign-in, restore and edition-switch paths write it)
        com.cydanex.bookkeeping.utilities.PreferenceUtils.saveToPreferences(dashboard, "pos_mode", true);
        // the products on the product form, its invoice switch on (the POS grid lists those), saved without opening stock
        for (String[] p : new String[][] {{"Tea", "50"}, {"Sugar", "20"}}) {
            Activity form = open(1121);
            flow.type(R.id.name, p[0]);
            flow.type(R.id.rate, p[1]);
            form.findViewById(R.id.invoiceSwitch).performClick();
            flow.click(R.id.txtSave);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            for (int i = 0; i < 400 && !form.isFinishing(); i++) StartFlow.idle();
            // Each product form must have finished within 400 idle rounds after its save.
            assertTrue(form.isFinishing());
            // The flow is pointed back at the dashboard once the product form has finished, so the
            // next form's steps start from there and not from the closed form.
            flow.screen = dashboard;
        }
        Activity pos = open(1011);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        androidx.fragment.app.Fragment tab = ((androidx.fragment.app.FragmentActivity) pos).getSupportFragmentManager().findFragmentByTag("SalesTabViewFragment");
        // getNextStartedActivity hands back the started intent and takes it off the queue, so the
        // add screen the tile starts is not the screen later steps follow.
        StartFlow.touch(((androidx.recyclerview.widget.RecyclerView) tab.getView().findViewById(R.id.product_recycler)).getChildAt(0));   // the grid's add tile
        assertEquals(AddProductActivity.class.getName(), shadowOf(pos.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tapProduct(tab, "Tea");
        tapProduct(tab, "Sugar");
        flow.click(R.id.actionButton);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The summary shows the two products' total, 50 + 20 = 70.
        assertTrue(StartFlow.visibleTexts(pos).contains("$70.00"));
        flow.click(R.id.actionButton);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        android.widget.AutoCompleteTextView client = pos.findViewById(R.id.client_input);
        client.showDropDown();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        // The client is chosen at drop-down position 1, counted from zero, then completed into the
        // field.
        client.setListSelection(1);
        client.performCompletion();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.click(R.id.actionButton);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        List<com.cydanex.bookkeeping.database.entities.SalesEntity> sales = StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).salesDao().getAllOrderedSalesList());
        assertEquals(1, sales.size());
        assertEquals(70.0, sales.get(0).getAmount(), 0.001);
        // The stored client key is the one addClient built from the name, so the chosen client is
        // the inserted customer.
        assertEquals("client-Acme Traders", sales.get(0).getUniqueKeyFKClient());
    }
}
