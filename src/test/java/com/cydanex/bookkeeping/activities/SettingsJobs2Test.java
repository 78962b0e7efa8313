package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings jobs whose effect shows on a sale: each screen is opened from the dashboard's settings entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobs2Test {

    private StartFlow flow;
    private Application app;
    private DashboardActivity dashboard;
    private AccountingAppDatabase database;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.Registration);
        flow.next();
        flow.type(R.id.et_workspace_name, "Corner Shop");
        flow.type(R.id.et_email, "owner@shop.test");
        flow.type(R.id.et_password, "secret1");
        flow.type(R.id.et_confirm_password, "secret1");
        flow.click(R.id.btn_register);
        flow.next();
        flow.passOnboarding("Corner Shop");
        // Started again: the app watches a signed-in user's settings from its start.
        dashboard = (DashboardActivity) flow.launch();
        database = AccountingAppDatabase.getInstance(app);
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    private static void settle() {
        for (int i = 0; i < 40; i++) StartFlow.idle();
    }

    /** Opens a settings row from the dashboard's settings entry. */
    private Activity openSetting(int row) {
        flow.click(R.id.settingMenu);
        assertTrue(flow.next() instanceof SettingsActivity);
        flow.click(row);
        Activity screen = flow.next();
        settle();
        return screen;
    }

    /** Saves a sale of 2 x 50 to a customer through the new sale form, as SalesJobsTest does. */
    private SalesEntity saveSale() throws Exception {
        ClientEntity client = new ClientEntity();
        client.setOrgName("Acme Traders");
        client.setClientType(1);
        client.setUniqueKeyClient("client-acme");
        StartFlow.read(() -> database.clientsDao().insert(client));
        dashboard.openMenu(1011);
        flow.next();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Tea");
        flow.type(R.id.quantity_input, "2");
        flow.type(R.id.rate_input, "50");
        flow.click(R.id.client_layout2);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.client_section);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.update_payment);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        return StartFlow.read(() -> database.salesDao().getAllOrderedSalesList()).get(0);
    }

    @Test
    public void aSaleNumberPrefixIsTakenByTheNextSale() throws Exception {
        openSetting(R.id.layout_primary);
        flow.click(R.id.transaction_prefix_row);
        FragmentActivity prefixes = (FragmentActivity) flow.next();
        settle();
        RecyclerView rows = prefixes.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action_icon).performClick();
        StartFlow.idle();
        DialogFragment dialog = (DialogFragment) prefixes.getSupportFragmentManager().findFragmentByTag("TransactionNoResetDialog");
        EditText prefix = dialog.getDialog().findViewById(R.id.prefix_field);
        EditText number = dialog.getDialog().findViewById(R.id.number_field);
        // An empty format is refused with the dialog's message, and it stays open.
        prefix.setText("");
        number.setText("");
        dialog.getDialog().findViewById(R.id.btn_save).performClick();
        assertEquals(app.getString(R.string.IE_281), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getDialog().isShowing());

        prefix.setText("SL-");
        number.setText("7");
        dialog.getDialog().findViewById(R.id.btn_save).performClick();
        settle();
        flow.click(R.id.saveButton);
        for (int i = 0; i < 60 && !prefixes.isFinishing(); i++) StartFlow.idle();
        assertTrue(prefixes.isFinishing());
        // The app's copy of the formats follows the stored row.
        settle();

        assertEquals("SL-7", saveSale().getSalesFormatNumber());
    }
}
