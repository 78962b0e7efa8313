/*
 * Tests payments linked to sales for a shop started without registration. Each test first sets the
 * invoice payment-tracking mode in the shop's device setting with trackPayments, then builds its
 * data through the screens: customers from the new-client screen, sales from the new-sale form
 * (sale() returns the key of the sale with the given amount), and payments through
 * pickCustomerForPayment and the receive helpers. Results are read back from Room DAOs through
 * StartFlow.read: sale balances, the customer account's debit less credit, write-offs, purchase
 * balances and saved banking details. Screen texts are checked alongside them. settle(rounds)
 * pumps the main looper a set number of times, and waits for screens to close are capped at 400
 * rounds.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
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
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.repository.DeviceSettingRepository;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Payments linked to sales, in a shop that tracks payments sale by sale: a receipt spread over
 * open sales, an advance applied to a later sale, a write-off, the receipt list and the payment
 * mapping; each from the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentLinksJobTest {

    private StartFlow flow;
    private DashboardActivity dashboard;
    /**
     * The app's Room database, from which tests read balances and settings and to which they write
     * the device setting.
     */
    private AccountingAppDatabase database;

    @Before
    public void setUp() throws Exception {
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
        database = AccountingAppDatabase.getInstance(dashboard);
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    private static void settle(int rounds) {
        for (int i = 0; i < rounds; i++) StartFlow.idle();
    }

    /** The onboarding's payment-tracking choice: 1 links payments to sales, 0 keeps them on account. */
    private void trackPayments(int mode) throws Exception {
        long org = PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        // The device setting row is looked up by the organisation id saved in preferences.
        DeviceSettingEntity setting = Utils.getDeviceSetting(StartFlow.read(() -> database.appSettingDao().getDeviceSettingEntity(org)));
        setting.setInvoicePaymentTracking(mode);
        // The updated setting is written back through the repository, and five rounds let that
        // write land before the next step.
        StartFlow.read(() -> new DeviceSettingRepository().insertUpdateAppSetting(setting));
        settle(5);
    }

    private Activity open(int menuId) {
        dashboard.openMenu(menuId);
        return flow.next();
    }

    /** A customer from the dashboard's new-client screen, which gives it its ledger account. */
    private void addCustomer(String name) {
        // The new-client screen closes on save; the loop waits up to 400 rounds for it to finish
        // so the customer exists before a sale uses it.
        open(1111);
        flow.type(R.id.add_client_name, name);
        flow.click(R.id.toolbar_save_text);
        for (int i = 0; i < 400 && !flow.screen.isFinishing(); i++) StartFlow.idle();
    }

    /** A sale of one line through the new-sale form, saved without payment; its key. */
    private String sale(String client, String rate) throws Exception {
        open(1011);
        settle(5);
        flow.type(R.id.account_name_input, client);
        // The form's empty cart is tapped to begin a line, and the lines below fill it with one
        // Tea at the given rate.
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Tea");
        flow.type(R.id.quantity_input, "1");
        flow.type(R.id.rate_input, rate);
        flow.click(R.id.client_layout2);
        settle(10);
        flow.click(R.id.client_section);
        settle(10);
        // The form is saved from here without taking a payment, so the whole amount stays open on
        // the sale.
        flow.click(R.id.update_payment);
        settle(20);
        List<SalesEntity> sales = StartFlow.read(() -> database.salesDao().getAllOrderedSalesList());
        // With a quantity of 1 the test expects the sale amount to equal the rate, so rate "80"
        // matches a sale of 80.0; the first match in list order is returned, so two sales of one
        // amount cannot be told apart.
        for (SalesEntity s : sales) if (s.getAmount() == Double.parseDouble(rate)) return s.getUniqueKeySales();
        throw new AssertionError("no sale of " + rate);
    }

    private double balance(String sale) throws Exception {
        // The amount still unpaid on the sale with this key.
        return StartFlow.read(() -> database.salesDao().getSaleBalanceByUniqueKey(sale));
    }

    /** A view of a screen, of one of its shown fragments or of a dialog one of them shows. */
    private static View find(FragmentActivity a, int id) {
        View v = a.findViewById(id);
        if (v != null) return v;
        // A work list searched breadth first: each fragment's child fragments are appended while
        // the loop runs by index, so nested fragments are visited too.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            all.addAll(f.getChildFragmentManager().getFragments());
            // A fragment's dialog is checked before its view, so an id shown in both is taken from
            // the dialog.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && (v = ((DialogFragment) f).getDialog().findViewById(id)) != null) return v;
            if (f.getView() != null && f.isVisible() && (v = f.getView().findViewById(id)) != null) return v;
        }
        throw new AssertionError("no view " + id + " on " + a);
    }

    /** Taps the row of a list that shows the text (on the view with the id, 0: the row). */
    private static void tapRow(RecyclerView rows, int id, String text) {
        // Rows exist only after layout, so the list is measured and laid out at an exact 1080 by
        // 1920; rows beyond that height are never searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(rows.getChildAt(i), texts);
            // A row matches when any text in it equals the text exactly; the first match is tapped
            // and the search stops there.
            if (texts.contains(text)) {
                (id == 0 ? rows.getChildAt(i) : rows.getChildAt(i).findViewById(id)).performClick();
                settle(10);
                return;
            }
        }
        // Reached only when no laid-out row shows the text.
        throw new AssertionError("no row " + text);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    private static void pickFirst(AutoCompleteTextView list) {
        list.showDropDown();
        settle(5);
        // Completes with the entry at position 1, the second row of the drop-down.
        list.setListSelection(1);
        list.performCompletion();
    }

    /** Dashboard 113, received, the customer picked from the picker: the picker. */
    private FragmentActivity pickCustomerForPayment(String name) {
        dashboard.openMenu(113);
        settle(5);
        find(dashboard, R.id.payReceive).performClick();
        FragmentActivity picker = (FragmentActivity) flow.next();
        settle(10);
        // The customer list is taken from the picker's first fragment and its row for the name is
        // tapped. In the tests, tracking mode 1 is followed by pressing payAgainstInvoice on the
        // picker, while mode 0 takes the payment screen straight from flow.next().
        tapRow(picker.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.clientListRv), R.id.itemListLayout, name);
        settle(10);
        return picker;
    }

    @Test
    public void paymentReceivedIsSpreadOverTwoOpenSales() throws Exception {
        trackPayments(1);
        addCustomer("Acme Traders");
        String first = sale("Acme Traders", "100");
        String second = sale("Acme Traders", "80");
        // Before any payment the first sale is wholly open.
        assertEquals(100.0, balance(first), 0.001);

        FragmentActivity picker = pickCustomerForPayment("Acme Traders");
        find(picker, R.id.payAgainstInvoice).performClick();
        FragmentActivity payment = (FragmentActivity) flow.next();
        settle(10);
        ((EditText) find(payment, R.id.id_cde_amount_edittext)).setText("150");
        pickFirst((AutoCompleteTextView) find(payment, R.id.id_cde_account_auto_complete));
        find(payment, R.id.id_save_button).performClick();
        settle(10);
        // the sales with what the payment pays on each, oldest first
        find(payment, R.id.savePaidAmount).performClick();
        settle(20);
        assertEquals(0.0, balance(first), 0.001);
        // 150 is spread oldest first: 100 clears the first sale and the remaining 50 goes to the
        // second, so 80 less 50 leaves 30.
        assertEquals(30.0, balance(second), 0.001);
    }

    /** Receives an amount from the customer against its open sales (the oldest first); the payment screen. */
    private FragmentActivity receiveAgainstSales(String name, String amount) {
        FragmentActivity picker = pickCustomerForPayment(name);
        find(picker, R.id.payAgainstInvoice).performClick();
        FragmentActivity payment = (FragmentActivity) flow.next();
        settle(10);
        ((EditText) find(payment, R.id.id_cde_amount_edittext)).setText(amount);
        pickFirst((AutoCompleteTextView) find(payment, R.id.id_cde_account_auto_complete));
        find(payment, R.id.id_save_button).performClick();
        settle(10);
        // Confirms the spread that the save offered over the open sales.
        find(payment, R.id.savePaidAmount).performClick();
        settle(20);
        return payment;
    }

    @Test
    public void advancePaymentIsKeptAndAppliedToALaterSale() throws Exception {
        trackPayments(1);
        addCustomer("Acme Traders");
        String first = sale("Acme Traders", "100");
        receiveAgainstSales("Acme Traders", "150");
        // The 100 sale is paid in full, and 50 of the 150 is left over as an advance.
        assertEquals(0.0, balance(first), 0.001);
        String later = sale("Acme Traders", "80");
        // The leftover advance is not applied on its own; the later sale starts fully open.
        assertEquals(80.0, balance(later), 0.001);

        // the later sale's row in the sales list: manage advance for this invoice
        SalesListActivity list = (SalesListActivity) open(1012);
        settle(10);
        RecyclerView rows = list.findViewById(R.id.saleListRV);
        for (com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity row : ((com.cydanex.bookkeeping.adapters.SalesListAdapter) rows.getAdapter()).getEntities()) {
            // Opens manage advance for the row whose key is the later sale.
            if (row.getUniqueKeySales().equals(later)) list.onItemClick(R.id.manageAdvancePayment, 0, row);
        }
        Activity advance = flow.next();
        settle(10);
        assertTrue(advance instanceof AdvanceManageActivity);
        // the 50 left of the payment is offered and taken for the sale
        assertTrue(StartFlow.visibleTexts(advance).toString(), StartFlow.visibleTexts(advance).contains("$50.00"));
        flow.click(R.id.saveButton);
        settle(20);
        // Taking the 50 advance leaves 80 less 50, or 30, on the later sale.
        assertEquals(30.0, balance(later), 0.001);
        // The advance screen closes once the advance is saved.
        assertTrue(advance.isFinishing());
    }

    @Test
    public void advanceOfAReceiptThatPaidTheOpeningBalanceGoesToALaterSale() throws Exception {
        trackPayments(1);
        open(1111);
        flow.type(R.id.add_client_name, "Acme Traders");
        flow.type(R.id.add_client_opening_balance, "100");
        flow.click(R.id.toolbar_save_text);
        // Waits up to 400 rounds for the new-client screen to close, so the customer with its
        // opening balance of 100 is saved first.
        for (int i = 0; i < 400 && !flow.screen.isFinishing(); i++) StartFlow.idle();
        // 100 of the 150 pays the opening balance, 50 stays as advance
        receiveAgainstSales("Acme Traders", "150");
        String later = sale("Acme Traders", "80");

        // back on the dashboard (the receipt and the sales list that the saves opened left behind),
        // the receipt's row in the payment list (dashboard 1132): manage its advance
        org.robolectric.Shadows.shadowOf(dashboard.getApplication()).clearNextStartedActivities();
        FragmentActivity list = (FragmentActivity) open(1132);
        settle(10);
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof app.invoice2.PaymentReceiveFragment) {
                RecyclerView rows = f.getView().findViewById(R.id.recyclerView);
                // The first displayed row is taken as the receipt, since only one payment exists
                // in this test.
                Object row = ((app.adapters.PaymentClientAdapter) rows.getAdapter()).getDisplayedPayments().get(0);
                ((app.invoice2.PaymentReceiveFragment) f).onUpdated(R.id.res_7f090758, 0, row);
            }
        }
        FragmentActivity advance = (FragmentActivity) flow.next();
        settle(10);
        // Managing the receipt's advance reopens the payment-received screen to spread the payment
        // again.
        assertTrue(advance instanceof ManualPaymentReceiveActivity);
        // the whole payment is spread again: 100 on the opening balance, the 50 on the sale
        find(advance, R.id.savePaidAmount).performClick();
        settle(20);
        // 100 still covers the opening balance and the 50 goes to the 80 sale, leaving 30.
        assertEquals(30.0, balance(later), 0.001);
    }

    /** What the customer's account owes, debits less credits. */
    private double owed(String name) throws Exception {
        // The customer is found by name, then its ledger account, then that account's balance
        // totals.
        String client = StartFlow.read(() -> database.clientsDao().getClientListByName(name)).getUniqueKeyClient();
        String account = StartFlow.read(() -> database.accountsDao().getAccountUniqueKeyByClientId(client));
        com.cydanex.bookkeeping.models.AccountListModel balance = StartFlow.read(() -> database.accountsDao().getAllAccountWithClosingAndAmountBalance(account));
        // Debits less credits; a 100 sale paid by 70 gives 30.
        return balance.getDebitAmount() - balance.getCreditAmount();
    }

    @Test
    public void writeOffClearsTheRestOfASale() throws Exception {
        trackPayments(0);
        addCustomer("Acme Traders");
        sale("Acme Traders", "100");
        // The receipt_is_disable preference is set before paying, as in the other tests that pay
        // on account.
        PreferenceUtils.saveToPreferences(dashboard, "receipt_is_disable", true);
        FragmentActivity payment = pickCustomerForPayment("Acme Traders");
        // With tracking mode 0, tapping the customer opens the payment screen directly, and that
        // screen replaces the picker in the variable.
        payment = (FragmentActivity) flow.next();
        settle(10);
        ((EditText) find(payment, R.id.id_cde_amount_edittext)).setText("70");
        pickFirst((AutoCompleteTextView) find(payment, R.id.id_cde_account_auto_complete));
        find(payment, R.id.id_save_button).performClick();
        settle(20);
        // Paid 70 of the 100 sale, the account still owes 30.
        assertEquals(30.0, owed("Acme Traders"), 0.001);

        // the customer's payment screen again offers to write off the 30 left
        pickCustomerForPayment("Acme Traders");
        payment = (FragmentActivity) flow.next();
        settle(10);
        // With 30 still owed, the payment screen shows the write-off button.
        assertEquals(View.VISIBLE, find(payment, R.id.id_write_off).getVisibility());
        find(payment, R.id.id_write_off).performClick();
        Activity writeOff = flow.next();
        settle(10);
        assertTrue(writeOff instanceof WriteOffActivity);
        flow.type(R.id.amount, "30");
        flow.click(R.id.save_btn);
        settle(20);
        // Writing off 30 brings what the account owes to zero.
        assertEquals(0.0, owed("Acme Traders"), 0.001);
        long org = PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        // The write-off is kept with push flag 1 for this organisation and its amount is 30.
        assertEquals(30.0, StartFlow.read(() -> database.writeOffDao().getAllWriteOffByPushFlag(org, 1)).get(0).getWriteOffEntity().getAmount(), 0.001);
    }

    /** Receives an amount from the customer on account (payments not tracked sale by sale). */
    private FragmentActivity receiveOnAccount(String name, String amount) {
        // Tracking is off, so tapping the customer leads straight to the payment screen.
        pickCustomerForPayment(name);
        FragmentActivity payment = (FragmentActivity) flow.next();
        settle(10);
        ((EditText) find(payment, R.id.id_cde_amount_edittext)).setText(amount);
        pickFirst((AutoCompleteTextView) find(payment, R.id.id_cde_account_auto_complete));
        find(payment, R.id.id_save_button).performClick();
        settle(20);
        return payment;
    }

    @Test
    public void paymentMappingLinksAPaymentOnAccountToTheOpenSale() throws Exception {
        trackPayments(0);
        addCustomer("Acme Traders");
        String sale = sale("Acme Traders", "100");
        PreferenceUtils.saveToPreferences(dashboard, "receipt_is_disable", true);
        receiveOnAccount("Acme Traders", "60");
        // A payment taken on account is not tied to any sale, so the sale still shows 100 open.
        assertEquals(100.0, balance(sale), 0.001);

        // payments tracked sale by sale from now on: dashboard 1136 fixes the mapping
        trackPayments(1);
        Activity mapping = open(1136);
        settle(20);
        assertTrue(mapping instanceof PaymentMappingActivity);
        // The mapping screen lists the customer who has an unlinked payment.
        assertTrue(StartFlow.visibleTexts(mapping).toString(), StartFlow.visibleTexts(mapping).contains("Acme Traders"));
        flow.click(R.id.doneBtn);
        settle(20);
        // Done links the 60 payment to the sale: 100 less 60 leaves 40.
        assertEquals(40.0, balance(sale), 0.001);
        Activity summary = flow.next();
        // Saving the mapping opens a summary that also names the customer.
        assertTrue(summary instanceof MappingSummaryActivity);
        assertTrue(StartFlow.visibleTexts(summary).toString(), StartFlow.visibleTexts(summary).contains("Acme Traders"));
    }

    @Test
    public void paymentMappingHelpIsClosedWhenTheScreenTurns() throws Exception {
        trackPayments(1);
        Activity mapping = open(1136);
        settle(20);
        // The help menu item opens a dialog fragment tagged "AskUserToChangeSettings", which must
        // be showing before the turn.
        org.robolectric.Shadows.shadowOf(mapping).clickMenuItem(R.id.helpMenu);
        settle(5);
        assertTrue(((DialogFragment) ((FragmentActivity) mapping).getSupportFragmentManager().findFragmentByTag("AskUserToChangeSettings")).requireDialog().isShowing());
        // The device turns: the screen is built again, and the help, recreated without its text and callback, is closed.
        flow.controller.recreate();
        // recreate builds a new activity instance, so flow.screen is pointed at it before the
        // check.
        flow.screen = flow.controller.get();
        settle(10);
        // After the turn no fragment with the help's tag is left on the new screen.
        assertEquals(null, ((FragmentActivity) flow.screen).getSupportFragmentManager().findFragmentByTag("AskUserToChangeSettings"));
    }

    @Test
    public void paymentMappingSummaryCountsOnlyThePaymentLeft() throws Exception {
        trackPayments(0);
        addCustomer("Acme Traders");
        String sale = sale("Acme Traders", "100");
        PreferenceUtils.saveToPreferences(dashboard, "receipt_is_disable", true);
        receiveOnAccount("Acme Traders", "100");
        // Two payments of 100 on account against one sale of 100.
        receiveOnAccount("Acme Traders", "100");

        // one payment pays the sale exactly, the other is left
        trackPayments(1);
        open(1136);
        settle(20);
        flow.click(R.id.doneBtn);
        settle(20);
        // One payment pays the 100 sale exactly.
        assertEquals(0.0, balance(sale), 0.001);
        Activity summary = flow.next();
        assertTrue(summary instanceof MappingSummaryActivity);
        // The second payment is left unlinked, so the summary reports one payment available.
        assertTrue(StartFlow.visibleTexts(summary).toString(), StartFlow.visibleTexts(summary).contains("1 Payment available"));
    }

    @Test
    public void bankingDetailsWithAPayPalMeNameAreSavedFromSettings() throws Exception {
        // the shop's currency is one PayPal.Me takes
        long org = PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        DeviceSettingEntity setting = Utils.getDeviceSetting(StartFlow.read(() -> database.appSettingDao().getDeviceSettingEntity(org)));
        // The country is set with currency USD, which PayPal.Me takes, before the banking screen
        // opens.
        setting.setCountry("{\"countryName\":\"United States\",\"currencyCode\":\"USD\",\"textSymbol\":\"$\"}");
        StartFlow.read(() -> new DeviceSettingRepository().insertUpdateAppSetting(setting));
        settle(5);
        flow.click(R.id.settingMenu);
        flow.next();
        flow.click(R.id.layout_banking_details);
        Activity banking = flow.next();
        assertTrue(banking instanceof BankingDetailsActivity);
        flow.type(R.id.payableToEdit, "Corner Shop Ltd");
        flow.type(R.id.bankingDetailsEdit, "IBAN GB00 1234");
        // The box is ticked before any PayPal.Me name is typed.
        flow.click(R.id.addPayPalMeCheckBox);
        // the PayPal.Me box ticked without a name is refused with the screen's message
        flow.click(R.id.savePayableToTextView);
        // Saving with the box ticked and no name is refused with this toast, and nothing is saved
        // yet.
        assertEquals(banking.getString(R.string.enter_paypal_me_name), ShadowToast.getTextOfLatestToast());
        flow.type(R.id.payPalMeNameEdit, "cornershop");
        flow.click(R.id.savePayableToTextView);
        settle(20);
        // The banking details are stored as JSON in the device setting and are parsed back with
        // Gson for the checks.
        com.cydanex.bookkeeping.database.JoinAndExtraTables.BankingDetailsEntity saved = new com.google.gson.Gson().fromJson(
                Utils.getDeviceSetting(StartFlow.read(() -> database.appSettingDao().getDeviceSettingEntity(org))).getBankingDetails(),
                com.cydanex.bookkeeping.database.JoinAndExtraTables.BankingDetailsEntity.class);
        assertEquals("Corner Shop Ltd", saved.getPayableTo());
        assertEquals("IBAN GB00 1234", saved.getBankingDetails());
        assertEquals("cornershop", saved.getMyPayPalMeName());
        assertTrue(saved.isAddPayPalMe());
        // A successful save closes the banking screen.
        assertTrue(banking.isFinishing());
    }

    /** The sale list's row action on the sale with the key. */
    private void saleRowAction(int action, String key) {
        SalesListActivity list = (SalesListActivity) open(1012);
        settle(10);
        RecyclerView rows = list.findViewById(R.id.saleListRV);
        // Calls the list's row action for each row whose key matches; with no match, nothing
        // opens.
        for (com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity row : ((com.cydanex.bookkeeping.adapters.SalesListAdapter) rows.getAdapter()).getEntities()) {
            if (row.getUniqueKeySales().equals(key)) list.onItemClick(action, 0, row);
        }
    }

    @Test
    public void saleReturnIsAdjustedAgainstALaterSale() throws Exception {
        trackPayments(1);
        addCustomer("Acme Traders");
        sale("Acme Traders", "100");
        // the sale returned (dashboard 1017: customer, sale, its lines, the return form)
        FragmentActivity picker = (FragmentActivity) open(1017);
        settle(10);
        // On the return picker's first page, the customer's row is tapped.
        tapRow(picker.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.clientListRv), R.id.itemListLayout, "Acme Traders");
        Activity invoices = flow.next();
        settle(10);
        // INV-1 is the first sale's number, here the 100 sale just made.
        tapRow(invoices.findViewById(R.id.recyclerView), R.id.itemLayout, "INV-1");
        flow.next();
        settle(10);
        // All of the sale's lines are selected, so the whole 100 is returned.
        flow.click(R.id.toggle_select_all);
        flow.click(R.id.proceed_btn);
        SalesReturnActivity form = (SalesReturnActivity) flow.next();
        settle(10);
        flow.click(R.id.nextButton);
        settle(10);
        flow.click(R.id.deleteButton);
        // Waits up to 400 rounds for the return form to close after its last button.
        for (int i = 0; i < 400 && !form.isFinishing(); i++) StartFlow.idle();
        long org = PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        // The return is read back as the first return waiting with push flag 1 for this
        // organisation.
        String returnKey = StartFlow.read(() -> database.salesReturnDao().getAllNewSaleReturnDataByPushFlag(org, 1)).get(0).getSalesReturnEntity().getUniqueKeySalesReturn();
        String open = sale("Acme Traders", "80");

        // the return's row: adjust against invoice; the open sale takes what the return gives back
        saleRowAction(R.id.manageAdvancePayment, returnKey);
        Activity adjust = flow.next();
        settle(10);
        assertTrue(adjust instanceof AdjustInvoiceReturnActivity);
        // The open sale is chosen by its amount shown as 80.00.
        tapRow(adjust.findViewById(R.id.recycler_view), R.id.row, "80.00");
        flow.click(R.id.save_changes_action);
        settle(20);
        // The return gives back 100, which covers the whole 80 open sale.
        assertEquals(0.0, balance(open), 0.001);
    }

    @Test
    public void saleReturnIsAdjustedFromThePaymentPickersReturnSummary() throws Exception {
        trackPayments(1);
        addCustomer("Acme Traders");
        sale("Acme Traders", "100");
        // the sale returned, as above
        FragmentActivity returnPicker = (FragmentActivity) open(1017);
        settle(10);
        tapRow(returnPicker.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.clientListRv), R.id.itemListLayout, "Acme Traders");
        Activity invoices = flow.next();
        settle(10);
        tapRow(invoices.findViewById(R.id.recyclerView), R.id.itemLayout, "INV-1");
        flow.next();
        settle(10);
        flow.click(R.id.toggle_select_all);
        flow.click(R.id.proceed_btn);
        SalesReturnActivity form = (SalesReturnActivity) flow.next();
        settle(10);
        flow.click(R.id.nextButton);
        settle(10);
        flow.click(R.id.deleteButton);
        for (int i = 0; i < 400 && !form.isFinishing(); i++) StartFlow.idle();
        String open = sale("Acme Traders", "80");

        // a payment received from the customer: the return summary's manual adjustment, the
        // return's row, the open sale given what the return gives back, confirmed
        FragmentActivity picker = pickCustomerForPayment("Acme Traders");
        // The picker's manual adjustment button opens the return summary for this customer.
        find(picker, R.id.manualAdjustedInvoiceBtn).performClick();
        Activity returns = flow.next();
        settle(10);
        assertTrue(returns instanceof MultipleInvoiceReturnAdjustmentActivity);
        assertFalse(returns.isFinishing());
        assertEquals("Acme Traders", ((TextView) returns.findViewById(R.id.clientName)).getText().toString());
        RecyclerView returnRows = returns.findViewById(R.id.recyclerViewInvoiceReturnAdjustment);
        returnRows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        returnRows.layout(0, 0, 1080, 1920);
        // The list is laid out at an exact size so its first row, the return, exists to be tapped.
        returnRows.getChildAt(0).performClick();
        Activity adjust = flow.next();
        settle(10);
        assertTrue(adjust instanceof AdjustInvoiceReturnActivity);
        tapRow(adjust.findViewById(R.id.recycler_view), R.id.row, "80.00");
        flow.click(R.id.save_changes_action);
        // The adjustment screen's result code and data are handed to the summary by hand with
        // receiveResult, as if it had come back to the screen that started it.
        org.robolectric.Shadows.shadowOf(returns).receiveResult(flow.controller.getIntent(),
                org.robolectric.Shadows.shadowOf(adjust).getResultCode(), org.robolectric.Shadows.shadowOf(adjust).getResultIntent());
        settle(5);
        returns.findViewById(R.id.buttonConfirm).performClick();
        // Confirming closes the summary; the loop waits up to 400 rounds for that.
        for (int i = 0; i < 400 && !returns.isFinishing(); i++) StartFlow.idle();
        settle(10);
        // The return's 100 covers all of the 80 sale.
        assertEquals(0.0, balance(open), 0.001);
    }

    @Test
    public void paymentGivenToASupplierIsLinkedToItsPurchase() throws Exception {
        trackPayments(1);
        // a purchase of 100 from a supplier new to the book (the form adds the supplier)
        Activity purchase = open(1021);
        settle(10);
        flow.type(R.id.clientInput, "Leaf Growers");
        flow.type(2131298895, "Tea");
        flow.type(2131298921, "4");
        flow.type(R.id.amountInput, "25");
        flow.click(R.id.add_product_button);
        settle(10);
        flow.click(R.id.buttonDone);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Activity addClient = flow.next();
        flow.click(R.id.toolbar_save_text);
        // Waits up to 400 rounds for the supplier to be saved and its screen to close.
        for (int i = 0; i < 400 && !addClient.isFinishing(); i++) StartFlow.idle();
        // The clicks that follow must land on the purchase form again.
        flow.screen = purchase;
        // The add-client screen's result is passed back to the purchase form with the intent it
        // was started with, so the form gets the new supplier.
        org.robolectric.Shadows.shadowOf(purchase).receiveResult(org.robolectric.Shadows.shadowOf(purchase).getNextStartedActivityForResult().intent,
                org.robolectric.Shadows.shadowOf(addClient).getResultCode(), org.robolectric.Shadows.shadowOf(addClient).getResultIntent());
        settle(10);
        // Done again, now that the supplier exists, saves the purchase.
        flow.click(R.id.buttonDone);
        flow.next();
        settle(10);

        // dashboard 113, given, the supplier, against its purchases: 60 of the 100
        dashboard.openMenu(113);
        settle(5);
        find(dashboard, R.id.payGiven).performClick();
        FragmentActivity picker = (FragmentActivity) flow.next();
        settle(10);
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
            // The supplier is looked for only on the picker page whose arguments hold
            // "supplier_list".
            if (f.getArguments() != null && f.getArguments().containsKey("supplier_list")) tapRow(f.getView().findViewById(R.id.clientListRv), R.id.itemListLayout, "Leaf Growers");
        }
        find(picker, R.id.payAgainstInvoice).performClick();
        FragmentActivity payment = (FragmentActivity) flow.next();
        settle(10);
        assertTrue(payment instanceof ManualPaymentGivenActivity);
        ((EditText) find(payment, R.id.manual_receipt_amount)).setText("60");
        pickFirst((AutoCompleteTextView) find(payment, R.id.manual_input_account_autocomplete));
        find(payment, R.id.btn_save).performClick();
        settle(10);
        // Submit confirms how the 60 is spread over the supplier's purchases.
        find(payment, R.id.tv_submit).performClick();
        settle(20);
        // Reads the first purchase in the list, the only one in this test.
        String key = StartFlow.read(() -> database.purchaseDao().getAllPurchaseList(0)).get(0).getUniqueKeyPurchase();
        // 100 purchase less 60 paid leaves 40 open.
        assertEquals(40.0, StartFlow.read(() -> database.purchaseDao().getPurchaseBalanceByUniqueKey(key)), 0.001);
    }
}
