/*
 * Robolectric tests that open the client and product screens from dashboard menu entries after
 * skipping registration and passing onboarding, then check the Room database and the lists shown.
 * The client tests add, search by name and by address, edit, import from contacts and refuse a
 * blank name. The product tests pick a category and barcode, and rotate the screen while the
 * duplicate-barcode dialog is open. Contacts is a small in-memory ContentProvider that serves the
 * phone rows the import test inserts. listedClients reads whatever list flow.screen points at, and
 * waitFinished waits for a form to close after saving.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.AutoCompleteTextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.ProductCategoryEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Clients and products, each opened from its dashboard menu entry. */
@RunWith(RobolectricTestRunner.class)
public class ClientsAndProductsTest {

    private StartFlow flow;
    private Application app;
    /**
     * Kept from setUp so that menu entries can still be opened on it after other screens have been
     * pushed on top.
     */
    private DashboardActivity dashboard;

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

    private void waitFinished() {
        // A form finishes itself after a successful save, possibly some rounds later, so the test
        // idles for at most 400 rounds. Nothing fails here if the form never finishes; the
        // assertions that follow catch it.
        for (int i = 0; i < 400 && !flow.screen.isFinishing(); i++) StartFlow.idle();
    }

    @Test
    public void clientAddedFromDashboardIsListed() throws Exception {
        // Menu entry 1111 opens AddClientActivity and 1112 opens ClientListActivity, as the
        // assertions that follow each call check.
        dashboard.openMenu(1111);
        assertTrue(flow.next() instanceof AddClientActivity);
        flow.type(R.id.add_client_name, "Acme Traders");
        flow.type(R.id.add_client_phone, "5551234");
        flow.click(R.id.toolbar_save_text);
        waitFinished();

        // The database is checked before the list, so a failure here points at saving rather than
        // at listing.
        ClientEntity saved = StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().getClientListByName("Acme Traders"));
        assertNotNull(saved);
        dashboard.openMenu(1112);
        assertTrue(flow.next() instanceof ClientListActivity);
        // The list loads after the screen opens, so the test idles for at most 20 rounds until a
        // name shows.
        for (int i = 0; i < 20 && listedClients().isEmpty(); i++) StartFlow.idle();
        assertEquals(java.util.List.of("Acme Traders"), listedClients());
        // A sort picked from the menu is the one ticked.
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) flow.screen.findViewById(R.id.toolbar)).getMenu();
        // performIdentifierAction runs the toolbar's menu handler as a tap would; that handler,
        // not the test, has to tick the item.
        menu.performIdentifierAction(R.id.action_sort_ascending, 0);
        assertTrue(menu.findItem(R.id.action_sort_ascending).isChecked());
    }

    /**
     * The same steps as the first test without its checks. flow.screen is left on the finished
     * form, but openMenu works from the dashboard held in the field.
     */
    private void addClient(String name, String phone) {
        dashboard.openMenu(1111);
        assertTrue(flow.next() instanceof AddClientActivity);
        flow.type(R.id.add_client_name, name);
        flow.type(R.id.add_client_phone, phone);
        flow.click(R.id.toolbar_save_text);
        waitFinished();
    }

    @Test
    public void clientFoundBySearchIsEditedAndListedUnderItsNewName() throws Exception {
        addClient("Acme Traders", "5551234");
        addClient("Blue Hill Farm", "5559876");
        dashboard.openMenu(1112);
        android.app.Activity list = flow.next();
        for (int i = 0; i < 20 && listedClients().size() < 2; i++) StartFlow.idle();
        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The search view exists only once the action view is expanded. setQuery with submit false
        // filters as typing does, and "hill" matches only the second client, as the next assertion
        // checks.
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("hill", false);
        for (int i = 0; i < 20 && listedClients().size() != 1; i++) StartFlow.idle();
        assertEquals(java.util.List.of("Blue Hill Farm"), listedClients());

        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The rows are laid out at 320 by 480 pixels so that the view holder at position 0 exists
        // to click.
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 480);
        // The client count before the edit, so that the same count afterwards shows the row was
        // changed, not added.
        int clients = StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().getLstClientEntity()).size();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.client_layout).performClick();
        assertTrue(flow.next() instanceof AddClientActivity);
        flow.type(R.id.add_client_name, "Green Hill Farm");
        flow.click(R.id.toolbar_save_text);
        waitFinished();

        // The form has finished, so flow.screen is pointed back at the list for listedClients. The
        // list still filters on "hill", which the new name also contains.
        flow.screen = list;
        for (int i = 0; i < 20 && !listedClients().contains("Green Hill Farm"); i++) StartFlow.idle();
        assertEquals(java.util.List.of("Green Hill Farm"), listedClients());
        assertEquals(clients, StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().getLstClientEntity()).size());
    }

    @Test
    public void clientIsFoundByAWordOfItsAddress() throws Exception {
        dashboard.openMenu(1111);
        assertTrue(flow.next() instanceof AddClientActivity);
        flow.type(R.id.add_client_name, "Acme Traders");
        flow.type(R.id.add_client_contact_person_name, "Ann Lee");
        flow.type(R.id.add_client_address, "12 Harbour Road");
        flow.type(R.id.add_client_phone, "5551234");
        flow.click(R.id.toolbar_save_text);
        waitFinished();
        addClient("Blue Hill Farm", "5559876");
        dashboard.openMenu(1112);
        android.app.Activity list = flow.next();
        for (int i = 0; i < 20 && listedClients().size() < 2; i++) StartFlow.idle();
        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("harbour", false);
        for (int i = 0; i < 20 && listedClients().size() != 1; i++) StartFlow.idle();
        assertEquals(java.util.List.of("Acme Traders"), listedClients());
    }

    @Test
    public void clientImportedFromTheContactsIsSavedAndListed() throws Exception {
        // Registers Contacts under the contacts authority so that the app's queries on the phone
        // table reach it.
        org.robolectric.Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        android.content.ContentValues contact = new android.content.ContentValues();
        // The row id 7 given here is the id the list click below passes.
        contact.put(Phone._ID, 7);
        contact.put(Phone.CONTACT_ID, 3);
        contact.put(Phone.DISPLAY_NAME, "Dana Rivers");
        contact.put(Phone.NUMBER, "5550101");
        app.getContentResolver().insert(Phone.CONTENT_URI, contact);
        // READ_CONTACTS is granted so the contact list screen can query the provider.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);

        dashboard.openMenu(1111);
        android.app.Activity form = flow.next();
        flow.click(R.id.fragment_button_layout);
        android.app.Activity contacts = flow.next();
        assertTrue(contacts instanceof ContactListActivity);
        android.widget.ListView rows = contacts.findViewById(android.R.id.list);
        // The cursor loads after the screen opens, so the test idles for at most 400 rounds until
        // the adapter exists and has a row.
        for (int i = 0; i < 400 && (rows.getAdapter() == null || rows.getAdapter().getCount() == 0); i++) StartFlow.idle();
        // The ListView is never laid out, so the row view is built from the adapter; position 0
        // with id 7 is the inserted contact.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 7);
        assertTrue(contacts.isFinishing());
        // The contact screen's result is handed back to the form by hand, with that screen's own
        // intent as the request.
        org.robolectric.Shadows.shadowOf(form).receiveResult(contacts.getIntent(), org.robolectric.Shadows.shadowOf(contacts).getResultCode(), org.robolectric.Shadows.shadowOf(contacts).getResultIntent());
        // Pointed at the form so that flow.click below reaches its save button.
        flow.screen = form;
        StartFlow.idle();

        assertEquals("Dana Rivers", ((android.widget.EditText) form.findViewById(R.id.add_client_name)).getText().toString());
        assertEquals("5550101", ((android.widget.EditText) form.findViewById(R.id.add_client_phone)).getText().toString());
        flow.click(R.id.toolbar_save_text);
        waitFinished();
        dashboard.openMenu(1112);
        assertTrue(flow.next() instanceof ClientListActivity);
        for (int i = 0; i < 20 && listedClients().isEmpty(); i++) StartFlow.idle();
        assertEquals(java.util.List.of("Dana Rivers"), listedClients());
    }

    /** The phone's contacts as the test fills them: phone entries only, no addresses or emails. */
    public static class Contacts extends android.content.ContentProvider {
        /**
         * Every row inserted through this provider, in insert order, whatever URI it was inserted
         * under.
         */
        private final java.util.List<android.content.ContentValues> phones = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Keeps the values and returns the URI with the 1-based row position appended: the first
         * insert gets /1, the second /2.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            phones.add(values);
            return android.content.ContentUris.withAppendedId(uri, phones.size());
        }

        /**
         * Builds a cursor with the requested columns, or just _ID when none are given, and fills
         * each cell by column name from the stored values; a column a row lacks reads as null. Any
         * URI other than the phone table gets an empty cursor with the same columns.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(projection != null ? projection : new String[] {Phone._ID});
            for (android.content.ContentValues phone : uri.equals(Phone.CONTENT_URI) ? phones : java.util.List.<android.content.ContentValues>of()) {
                Object[] row = new Object[rows.getColumnCount()];
                for (int i = 0; i < row.length; i++) row[i] = phone.get(rows.getColumnName(i));
                rows.addRow(row);
            }
            return rows;
        }

        /**
         * Types, deletes and updates are not supported: getType answers null, and delete and
         * update report zero rows.
         */
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The names the clients tab of the client list holds. */
    private java.util.List<String> listedClients() {
        // Reads the adapter's visible clients, so the result follows the current search filter.
        // flow.screen must hold a recyclerView backed by a ClientListAdapter, or the cast throws.
        androidx.recyclerview.widget.RecyclerView list = flow.screen.findViewById(R.id.recyclerView);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (ClientEntity client : ((app.adapters.ClientListAdapter) list.getAdapter()).getVisibleClients()) names.add(client.getOrgName());
        return names;
    }

    @Test
    public void clientWithEmptyNameIsRefused() throws Exception {
        dashboard.openMenu(1111);
        flow.next();
        int clients = StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().getLstClientEntity()).size();
        // The toast is checked with no idle after the click, so the blank-name check has to run
        // within the click itself.
        flow.click(R.id.toolbar_save_text);

        assertEquals(app.getString(R.string.name_of_client_cant_be_blank), ShadowToast.getTextOfLatestToast());
        assertEquals(clients, StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().getLstClientEntity()).size());
        assertTrue(flow.screen instanceof AddClientActivity && !flow.screen.isFinishing());
    }

    @Test
    public void productAddedWithBarcodeIsFoundByItAndListed() throws Exception {
        // The organisation id stored during onboarding, or 0 if none is stored, under which both
        // the category and the product are looked up.
        long orgId = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        ProductCategoryEntity category = new ProductCategoryEntity();
        category.setProductCategoryName("Stationery");
        category.setUniqueKeyProductCategory("C-Stationery");
        category.setOrgId(orgId);
        category.setDeviceCreatedDate(new java.util.Date());
        // The category is inserted before the form opens so that the form's category list includes
        // it.
        StartFlow.read(() -> AccountingAppDatabase.getInstance(app).productCategoryDao().insert(category));
        dashboard.openMenu(1121);
        assertTrue(flow.next() instanceof AddProductActivity);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        // The user opens the category list and picks the entry after "manage category".
        AutoCompleteTextView categoryInput = flow.screen.findViewById(R.id.category);
        categoryInput.performClick();
        // The dropdown popup is never shown here, so a ListView built for the purpose carries the
        // adapter and the item listener is called directly. Position 1 is the first real category,
        // because position 0 is the entry before it.
        android.widget.ListView list = new android.widget.ListView(flow.screen);
        list.setAdapter(categoryInput.getAdapter());
        categoryInput.getOnItemClickListener().onItemClick(list, null, 1, 1);
        assertEquals("Stationery", categoryInput.getText().toString());
        flow.type(R.id.name, "Blue Pen");
        flow.type(R.id.rate, "12");
        flow.type(R.id.barcode, "4006381333931");
        flow.click(R.id.txtSave);
        waitFinished();

        // The product is looked up by barcode within the organisation.
        ProductEntity found = StartFlow.read(() -> AccountingAppDatabase.getInstance(app).productDao().getProductByBarcode("4006381333931", orgId));
        assertEquals("Blue Pen", found.getProductName());
        assertEquals("4006381333931", found.getBarcode());
        assertEquals("Stationery", found.getCategoryName());
        // The product keeps the category's unique key as well as its name.
        assertEquals("C-Stationery", found.getUniqueFKCategory());
        dashboard.openMenu(1122);
        assertTrue(flow.next() instanceof ProductListActivity);
        // The product list fills some rounds after the screen opens, so the test idles for at most
        // 20 rounds until the name is visible.
        for (int i = 0; i < 20 && !StartFlow.visibleTexts(flow.screen).contains("Blue Pen"); i++) StartFlow.idle();
        assertTrue(StartFlow.visibleTexts(flow.screen).contains("Blue Pen"));
    }

    @Test
    public void existingBarcodeDialogIsClosedWhenTheProductFormTurns() throws Exception {
        // The first product takes the barcode, so the second form's check finds it already in use.
        dashboard.openMenu(1121);
        flow.next();
        flow.type(R.id.name, "Blue Pen");
        flow.type(R.id.rate, "12");
        flow.type(R.id.barcode, "4006381333931");
        flow.click(R.id.txtSave);
        waitFinished();
        // A second product form gets the same code, typed, then checked through the scanner dialog's manual entry.
        dashboard.openMenu(1121);
        flow.next();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.barcode, "4006381333931");
        flow.click(R.id.barcodeScanButton);
        // The latest dialog is the scanner's; its disableButton checks the typed code, and the
        // duplicate brings up a ProductActionDialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.disableButton).performClick();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        assertTrue(actionDialogs().get(0).requireDialog().isShowing());
        // The device turns: the screen is built again, and the dialog, recreated without its product, is closed.
        flow.controller.recreate();
        flow.screen = flow.controller.get();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        assertTrue(actionDialogs().isEmpty());
    }

    private java.util.List<androidx.fragment.app.DialogFragment> actionDialogs() {
        // Collects the ProductActionDialog fragments held by the current screen, which must be a
        // FragmentActivity.
        java.util.List<androidx.fragment.app.DialogFragment> found = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) flow.screen).getSupportFragmentManager().getFragments())
            if (f instanceof app.dialogs.ProductActionDialog) found.add((androidx.fragment.app.DialogFragment) f);
        return found;
    }
}
