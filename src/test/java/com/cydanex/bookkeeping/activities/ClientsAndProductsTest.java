package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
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
        for (int i = 0; i < 60 && !flow.screen.isFinishing(); i++) StartFlow.idle();
    }

    @Test
    public void clientAddedFromDashboardIsListed() throws Exception {
        dashboard.openMenu(1111);
        assertTrue(flow.next() instanceof AddClientActivity);
        flow.type(R.id.add_client_name, "Acme Traders");
        flow.type(R.id.add_client_phone, "5551234");
        flow.click(R.id.toolbar_save_text);
        waitFinished();

        ClientEntity saved = StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().getClientListByName("Acme Traders"));
        assertNotNull(saved);
        dashboard.openMenu(1112);
        assertTrue(flow.next() instanceof ClientListActivity);
        for (int i = 0; i < 20 && listedClients().isEmpty(); i++) StartFlow.idle();
        assertEquals(java.util.List.of("Acme Traders"), listedClients());
    }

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
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("hill", false);
        for (int i = 0; i < 20 && listedClients().size() != 1; i++) StartFlow.idle();
        assertEquals(java.util.List.of("Blue Hill Farm"), listedClients());

        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 320, 480);
        int clients = StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().getLstClientEntity()).size();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.client_layout).performClick();
        assertTrue(flow.next() instanceof AddClientActivity);
        flow.type(R.id.add_client_name, "Green Hill Farm");
        flow.click(R.id.toolbar_save_text);
        waitFinished();

        flow.screen = list;
        for (int i = 0; i < 20 && !listedClients().contains("Green Hill Farm"); i++) StartFlow.idle();
        assertEquals(java.util.List.of("Green Hill Farm"), listedClients());
        assertEquals(clients, StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().getLstClientEntity()).size());
    }

    /** The names the clients tab of the client list holds. */
    private java.util.List<String> listedClients() {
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
        flow.click(R.id.toolbar_save_text);

        assertEquals(app.getString(R.string.name_of_client_cant_be_blank), ShadowToast.getTextOfLatestToast());
        assertEquals(clients, StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().getLstClientEntity()).size());
        assertTrue(flow.screen instanceof AddClientActivity && !flow.screen.isFinishing());
    }

    @Test
    public void productAddedWithBarcodeIsFoundByItAndListed() throws Exception {
        dashboard.openMenu(1121);
        assertTrue(flow.next() instanceof AddProductActivity);
        flow.type(R.id.name, "Blue Pen");
        flow.type(R.id.rate, "12");
        flow.type(R.id.barcode, "4006381333931");
        flow.click(R.id.txtSave);
        waitFinished();

        long orgId = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        ProductEntity found = StartFlow.read(() -> AccountingAppDatabase.getInstance(app).productDao().getProductByBarcode("4006381333931", orgId));
        assertEquals("Blue Pen", found.getProductName());
        assertEquals("4006381333931", found.getBarcode());
        dashboard.openMenu(1122);
        assertTrue(flow.next() instanceof ProductListActivity);
        for (int i = 0; i < 20 && !StartFlow.visibleTexts(flow.screen).contains("Blue Pen"); i++) StartFlow.idle();
        assertTrue(StartFlow.visibleTexts(flow.screen).contains("Blue Pen"));
    }
}
