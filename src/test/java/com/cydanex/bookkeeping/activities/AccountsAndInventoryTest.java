/*
 * Exercises account creation, opening balances, stock entry, physical stock counts and inventory
 * settings, each reached from the dashboard that setUp opens by skipping registration. Actions go
 * through StartFlow; results are read back from AccountingAppDatabase via StartFlow.read and from
 * toasts. waitFinished and the bounded idle loops give asynchronous saves and list loads time to
 * complete before assertions run. The stock helper reads remaining quantity from the inventory
 * query, so stock tests compare against the figure the program itself computes.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Accounts, opening balances and stock, each opened from its dashboard menu entry. */
@RunWith(RobolectricTestRunner.class)
public class AccountsAndInventoryTest {

    /**
     * flow.screen follows the screen most recently reached, while dashboard stays the dashboard,
     * so menu entries can be opened again after a child screen finishes.
     */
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

    /**
     * Gives up after 400 idle passes without failing; the assertions that follow report a save
     * that never finished.
     */
    private void waitFinished() {
        for (int i = 0; i < 400 && !flow.screen.isFinishing(); i++) StartFlow.idle();
    }

    @Test
    public void accountWithOpeningBalanceIsCreatedAndCountsInTheOpeningTotals() throws Exception {
        dashboard.openMenu(1141);
        assertTrue(flow.next() instanceof AddAccountActivity);
        android.widget.Spinner types = flow.screen.findViewById(R.id.account_type_spinner);
        // Selects the last item whose label is Cash; with no such item the spinner keeps its
        // current selection and the save goes on with another type.
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getItemAtPosition(i).toString().equals("Cash")) types.setSelection(i);
        }
        StartFlow.idle();
        flow.type(R.id.account_name, "Petty Cash Box");
        flow.type(R.id.amount, "250");
        flow.click(R.id.save_btn);
        waitFinished();

        assertEquals(app.getString(R.string.account_is_created_successfully), ShadowToast.getTextOfLatestToast());
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        // Finds the opening balance whose account is named Petty Cash Box; -1.0 when none matches,
        // so the equality check below fails with a value instead of throwing.
        double opening = StartFlow.read(() -> {
            for (OpeningBalanceEntity balance : database.openingBalanceDao().getAllOpeningBalanceEntity()) {
                AccountsEntity account = database.accountsDao().getAccountByAccountUniqueKey(balance.getUniqueKeyAccountEntity());
                if (account != null && "Petty Cash Box".equals(account.getNameOfAccount())) return balance.getAmount();
            }
            return -1.0;
        });
        assertEquals(250.0, opening, 0.001);

        dashboard.openMenu(1143);
        assertTrue(flow.next() instanceof FixOpeningBalanceActivity);
        // The total is filled in asynchronously, so this waits up to 40 passes for the text to
        // contain 250 before asserting it.
        for (int i = 0; i < 40 && !((TextView) flow.screen.findViewById(R.id.tvDebitTotal)).getText().toString().contains("250"); i++) StartFlow.idle();
        assertTrue(((TextView) flow.screen.findViewById(R.id.tvDebitTotal)).getText().toString().contains("250"));
    }

    @Test
    public void createAccountInTheBottomSheetOpensTheAccountFormAndSaves() throws Exception {
        flow.click(R.id.openOptionsFab);
        flow.click(R.id.optionCreateAccount);
        assertTrue(flow.next() instanceof AddAccountActivity);
        android.widget.Spinner types = flow.screen.findViewById(R.id.account_type_spinner);
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getItemAtPosition(i).toString().equals("Cash")) types.setSelection(i);
        }
        StartFlow.idle();
        flow.type(R.id.account_name, "Shop Float");
        flow.click(R.id.save_btn);
        waitFinished();

        assertEquals(app.getString(R.string.account_is_created_successfully), ShadowToast.getTextOfLatestToast());
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        // Lists accounts of the organisation stored in preferences (0 if absent) and needs one
        // named Shop Float.
        assertTrue(StartFlow.read(() -> database.accountsDao().getAccountList(com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(app, "organisation_id", 0L))).stream().anyMatch(a -> "Shop Float".equals(a.getNameOfAccount())));
    }

    @Test
    public void openingStockAndAPhysicalCountThatDiffersSetTheStock() throws Exception {
        dashboard.openMenu(1121);
        flow.next();
        flow.type(R.id.name, "Blue Pen");
        flow.type(R.id.rate, "12");
        android.widget.CompoundButton stocked = flow.screen.findViewById(R.id.invoiceSwitch);
        // Turns the switch on only when it is off, so a default of on is not toggled back off; the
        // opening stock fields that follow are typed with it on.
        if (!stocked.isChecked()) stocked.performClick();
        flow.type(R.id.openingStock, "10");
        flow.type(R.id.openingStockRate, "5");
        flow.click(R.id.txtSave);
        waitFinished();
        // Opening stock 10 at rate 5 must give a remaining quantity of 10.
        assertEquals(10.0, stock("Blue Pen"), 0.001);

        dashboard.openMenu(1152);
        assertTrue(flow.next() instanceof ReconciliationEntryActivity);
        androidx.recyclerview.widget.RecyclerView rows = flow.screen.findViewById(R.id.reconciliation_list);
        // Waits until the adapter exists and has rows, since row 0 is edited next and
        // getChildAt(0) would be null otherwise.
        for (int i = 0; i < 400 && (rows.getAdapter() == null || rows.getAdapter().getItemCount() == 0); i++) StartFlow.idle();
        ((android.widget.EditText) rows.getChildAt(0).findViewById(R.id.editTextStock)).setText("7");
        flow.click(R.id.save_layout);
        assertTrue(flow.next() instanceof ReconciliationSaveActivity);
        // The save screen's rows load asynchronously; reconciling before they appear would act on
        // an empty list.
        for (int i = 0; i < 400 && !StartFlow.visibleTexts(flow.screen).contains("Blue Pen"); i++) StartFlow.idle();   // its rows load
        flow.click(R.id.reconcile_btn);
        waitFinished();

        assertEquals(7.0, stock("Blue Pen"), 0.001);
    }

    @Test
    public void inventorySettingsSaveTrackingAlertsAndValuation() throws Exception {
        dashboard.openMenu(1153);
        assertTrue(flow.next() instanceof InventorySettingActivity);
        android.widget.Switch tracking = flow.screen.findViewById(R.id.inventorySwitch);
        // Both switches are flipped and later compared with the negation of their starting state,
        // so the test holds whichever way each started.
        boolean wasOn = tracking.isChecked();
        tracking.performClick();
        boolean alertsWere = ((android.widget.Switch) flow.screen.findViewById(R.id.stockAlertsSwitch)).isChecked();
        flow.click(R.id.stockAlertsSwitch);
        flow.click(R.id.selectCOGSMethodLayout);
        android.app.Dialog methods = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        methods.findViewById(R.id.averageMethodLayout).performClick();
        StartFlow.idle();
        // Choosing a method must also dismiss the dialog and show the average cost label on the
        // screen.
        assertTrue(!methods.isShowing());
        assertEquals(app.getString(R.string.average_cost), ((TextView) flow.screen.findViewById(R.id.cogsMethodShow)).getText().toString());
        flow.click(R.id.saveBtnClick);
        waitFinished();

        // Reads the device setting row of the current organisation and converts it with
        // Utils.getDeviceSetting before checking the saved flags.
        com.cydanex.bookkeeping.database.entities.DeviceSettingEntity saved = com.cydanex.bookkeeping.utilities.Utils.getDeviceSetting(StartFlow.read(() -> AccountingAppDatabase.getInstance(app).appSettingDao().getDeviceSettingEntity(com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(app, "organisation_id", 0L))));
        assertEquals(!wasOn, saved.isInventoryEnable());
        assertEquals(!alertsWere, saved.isInventoryStockAlert());
        // The saved valuation method is 1 after choosing average cost.
        assertEquals(1, saved.getInventoryValuationMethod());
    }

    @Test
    public void stockCountWithNothingToCountIsRefused() {
        dashboard.openMenu(1152);
        flow.next();
        // No product exists on this fresh dashboard, so after 20 passes the list is empty when
        // save is pressed.
        for (int i = 0; i < 20; i++) StartFlow.idle();
        flow.click(R.id.save_layout);

        assertEquals(app.getString(R.string.reconciliation_entry_no_data_msg), ShadowToast.getTextOfLatestToast());
        // The refusal keeps the entry screen open: no save screen is started and the entry screen
        // is not finishing.
        assertTrue(flow.screen instanceof ReconciliationEntryActivity && !flow.screen.isFinishing());
    }

    /** The stock on hand of a product, as the program reckons it. */
    private double stock(String product) throws Exception {
        // Returns the remaining quantity of the first row named product, or -1 when the product is
        // not in the list.
        for (com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity row : StartFlow.read(() -> AccountingAppDatabase.getInstance(app).inventoryDao().getRemainingStockList(null, false, 0))) {
            if (product.equals(row.getProductName())) return row.getRemainingQuantity();
        }
        return -1;
    }
}
