/*
 * Tests payment entry from the dashboard for a shop started without registration. The helpers
 * chain together: paymentScreenForNewClient opens the payment-type dialog, and pickNewClient
 * presses received or given, adds a client with an opening balance on the matching picker page,
 * closes the add screen, finds the new row by name and taps it to reach the payment screen. Each
 * test fills the amount, picks an account with pickFirstAccount and saves. It then reads the saved
 * payments from the Room database through payments() and StartFlow.read and checks the balance
 * text on screen. settle pumps the main looper after each step that opens, loads or saves
 * something.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import com.cydanex.bookkeeping.database.entities.ReceiptEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Payments from the dashboard: menu 113 asks received or given, the client picker adds and picks
 * the client, the payment screen takes amount and account; the receivable/payable list (1113)
 * and the payment rows show the result.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobTest {

    private StartFlow flow;
    private Application app;
    /**
     * Kept because the payment-type dialog is looked up on the dashboard and every test opens
     * dashboard menus on it.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        // passOnboarding returns the screen the app lands on after onboarding, which is the
        // dashboard.
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /**
     * A fixed 20 rounds of the main looper; the tests rely on that being enough for each step.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) StartFlow.idle();
    }

    /** A view of the screen, of one of its shown fragments or of a dialog it shows. */
    private static View find(Activity a, int id) {
        // Searches the activity's own views first, then each visible top-level fragment's view,
        // then the dialog of any DialogFragment; it throws an AssertionError naming the id when
        // none has it.
        View v = a.findViewById(id);
        if (v != null) return v;
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // isVisible skips fragments whose page is not shown, so an id repeated on another page
            // is not picked up by mistake.
            if (f.getView() != null && f.isVisible() && (v = f.getView().findViewById(id)) != null) return v;
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && (v = ((DialogFragment) f).getDialog().findViewById(id)) != null) return v;
        }
        throw new AssertionError("no view " + id + " on " + a);
    }

    /** Dashboard 113, received or given, a new client with an opening balance, picked: the payment screen. */
    private Activity paymentScreenForNewClient(int typeButton, String name, String openingBalance) {
        dashboard.openMenu(113);
        settle();
        // The received button leads to the picker's "client_list" page and the given button to
        // "supplier_list"; for example, payGiven with "Bolt Supplies" adds the client on the
        // supplier page.
        return pickNewClient(typeButton, typeButton == R.id.payReceive ? "client_list" : "supplier_list", name, openingBalance);
    }

    /** Received or given in the open payment-type dialog, then a new client added on the picker's page and picked. */
    private Activity pickNewClient(int typeButton, String page, String name, String openingBalance) {
        // The type buttons live in the dialog opened from the dashboard, so the lookup is done
        // there and not on flow.screen.
        find(dashboard, typeButton).performClick();
        Activity picker = flow.next();
        settle();
        for (Fragment f : ((FragmentActivity) picker).getSupportFragmentManager().getFragments()) {
            // Only the fragment whose arguments hold the page key gets its add button pressed, so
            // the client is added on that page.
            if (f.getArguments() != null && f.getArguments().containsKey(page)) f.getView().findViewById(R.id.clientAddFab).performClick();
        }
        Activity add = flow.next();
        settle();
        ((EditText) find(add, R.id.add_client_name)).setText(name);
        ((EditText) find(add, R.id.add_client_opening_balance)).setText(openingBalance);
        find(add, R.id.toolbar_save_text).performClick();
        settle();
        // The add screen is paused, stopped and destroyed through the flow's controller so the
        // picker is in front again before its list is read.
        flow.controller.pause().stop().destroy();
        settle();
        View row = null;
        for (Fragment f : ((FragmentActivity) picker).getSupportFragmentManager().getFragments()) {
            RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.clientListRv);
            if (list == null) continue;
            // measure(0, 0) passes unspecified sizes; the layout of 1000 by 4000 then makes room
            // for many rows so the new client is among the child views.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                // Rows are matched by exact name; if several match, the last one wins, and if none
                // do, row stays null and the click below throws.
                if (((TextView) list.getChildAt(i).findViewById(R.id.orgNameTv)).getText().toString().equals(name)) {
                    row = list.getChildAt(i);
                }
            }
        }
        row.findViewById(R.id.itemListLayout).performClick();
        settle();
        Activity payment = flow.next();
        settle();
        return payment;
    }

    private static void pickFirstAccount(Activity screen, int id) {
        // Opens the account drop-down and completes with the entry at position 1, the second row
        // the list offers.
        AutoCompleteTextView account = (AutoCompleteTextView) find(screen, id);
        account.showDropDown();
        settle();
        account.setListSelection(1);
        account.performCompletion();
    }

    private List<PaymentClientEntity> payments(int crDrType) throws Exception {
        // crDrType selects the direction: the tests use 1 for received and 2 for given payments.
        return StartFlow.read(() -> AccountingAppDatabase.getInstance(app).paymentDao().getPaymentWithClientList(0, crDrType, null, null));
    }

    @Test
    public void paymentReceivedFromClientLowersWhatTheClientOwes() throws Exception {
        // The client starts owing 500, the opening balance given here, and then pays 200.
        Activity payment = paymentScreenForNewClient(R.id.payReceive, "Acme Traders", "500");
        assertTrue(payment instanceof ManualPaymentReceiveActivity);
        ((EditText) find(payment, R.id.id_cde_amount_edittext)).setText("200");
        pickFirstAccount(payment, R.id.id_cde_account_auto_complete);
        find(payment, R.id.id_save_button).performClick();
        settle();

        List<PaymentClientEntity> received = payments(1);
        assertEquals(1, received.size());
        assertEquals("Acme Traders", received.get(0).getOrgName());
        assertEquals(200.0, received.get(0).getAmount(), 0.001);
        // The screen shows what is left: 500 opening balance less 200 received gives $300.00.
        assertTrue(StartFlow.visibleTexts(payment).contains("$300.00"));

        // A receipt kept for it (as sync brings one); the payment list (dashboard 1132) shows it on its received tab.
        ReceiptEntity kept = new ReceiptEntity();
        // The receipt is tied to the saved payment by its payment key and to this shop by the
        // stored organisation id, so the list can join them.
        kept.setReceiptNo("RCPT-1");
        kept.setUniqueKeyReceipt("R-1");
        kept.setUniqueKeyFKPayment(received.get(0).getUniqueKeyPayment());
        kept.setOrgId(PreferenceUtils.readFromPreferences(app, "organisation_id", 0L));
        StartFlow.read(() -> AccountingAppDatabase.getInstance(app).receiptDao().insertReceipt(kept));
        // Opens the payment list with its received tab, which holds a PaymentReceiveFragment.
        dashboard.openMenu(1132);
        Activity list = flow.next();
        settle();
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (f instanceof app.invoice2.PaymentReceiveFragment) {
                RecyclerView rows = f.getView().findViewById(R.id.recyclerView);
                List<PaymentClientEntity> shown = ((app.adapters.PaymentClientAdapter) rows.getAdapter()).getDisplayedPayments();
                assertEquals(1, shown.size());
                assertEquals("Acme Traders", shown.get(0).getOrgName());
                assertEquals(200.0, shown.get(0).getAmount(), 0.001);
                // Its receipt opens with the receipt's number and key; the row keeps the payment's.
                ((app.invoice2.PaymentReceiveFragment) f).onUpdated(R.id.res_7f090b2d, 0, shown.get(0));
                settle();
                // The receipt screen that opens shows the receipt's own number, RCPT-1.
                assertEquals("RCPT-1", ((TextView) flow.next().findViewById(R.id.paymentNoTv)).getText().toString());
                // The row still carries the payment's key and number, not the receipt's.
                assertEquals(received.get(0).getUniqueKeyPayment(), shown.get(0).getUniqueKeyPayment());
                assertEquals(received.get(0).getPaymentNo(), shown.get(0).getPaymentNo());
            }
        }
    }

    @Test
    public void paymentGivenToSupplierIsSavedAgainstTheSupplier() throws Exception {
        Activity payment = paymentScreenForNewClient(R.id.payGiven, "Bolt Supplies", "400");
        // The given button opens the payment-given screen, with ids of its own for amount, account
        // and save.
        assertTrue(payment instanceof ManualPaymentGivenActivity);
        ((EditText) find(payment, R.id.manual_receipt_amount)).setText("150");
        pickFirstAccount(payment, R.id.manual_input_account_autocomplete);
        find(payment, R.id.btn_save).performClick();
        settle();

        List<PaymentClientEntity> given = payments(2);
        assertEquals(1, given.size());
        assertEquals("Bolt Supplies", given.get(0).getOrgName());
        assertEquals(150.0, given.get(0).getAmount(), 0.001);
        // Paying from the supplier page saved the new client with client type 2.
        assertEquals(2, StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().getClientListByName("Bolt Supplies")).getClientType());
    }

    @Test
    public void dashboardPaymentCardReceivedIsPayInAndGivenIsPayOut() throws Exception {
        // The payment card's add button asks received or given; both open the picker on its customers.
        find(dashboard, R.id.addPayReceive).performClick();
        // The card's add button opens the same received-or-given dialog that menu 113 opens.
        settle();
        Activity payment = pickNewClient(R.id.payReceive, "client_list", "Marlow Catering", "425");
        assertTrue(payment instanceof ManualPaymentReceiveActivity);
        ((EditText) find(payment, R.id.id_cde_amount_edittext)).setText("125");
        pickFirstAccount(payment, R.id.id_cde_account_auto_complete);
        find(payment, R.id.id_save_button).performClick();
        settle();
        // The first received payment is numbered PAY-IN:1.
        assertEquals("PAY-IN:1", payments(1).get(0).getPaymentNo());
        // 425 opening balance less 125 received leaves $300.00.
        assertTrue(StartFlow.visibleTexts(payment).contains("$300.00"));

        find(dashboard, R.id.addPayReceive).performClick();
        settle();
        // Given is chosen here, yet the client is still added on the "client_list" page, as the
        // comment above the card test says.
        payment = pickNewClient(R.id.payGiven, "client_list", "Harbour Paints", "0");
        assertTrue(payment instanceof ManualPaymentGivenActivity);
        ((EditText) find(payment, R.id.manual_receipt_amount)).setText("40");
        pickFirstAccount(payment, R.id.manual_input_account_autocomplete);
        find(payment, R.id.btn_save).performClick();
        settle();
        // The first given payment gets its own series, PAY-OUT:1.
        assertEquals("PAY-OUT:1", payments(2).get(0).getPaymentNo());
    }

    @Test
    public void paymentWithoutAmountIsRefusedWithTheScreensMessage() throws Exception {
        Activity payment = paymentScreenForNewClient(R.id.payReceive, "Acme Traders", "500");
        pickFirstAccount(payment, R.id.id_cde_account_auto_complete);
        find(payment, R.id.id_save_button).performClick();
        settle();
        // With the amount left empty, the screen refuses the save with its zero-amount message.
        assertEquals(app.getString(R.string.decrease_payment_amount_zero_error), ShadowToast.getTextOfLatestToast());
        // Nothing is saved when the save is refused.
        assertTrue(payments(1).isEmpty());
    }
}
