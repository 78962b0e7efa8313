/*
 * Runs bookkeeping jobs on a tall screen, starting each test on the dashboard reached by the same
 * start path as the invoice tests. Tests open screens by dashboard menu id and fill and save forms
 * through StartFlow. They then check either the visible texts or the rows in the app database,
 * read through StartFlow.read. Helpers poll the looper for texts, find list rows by account name,
 * pick drop-down entries by calling the item listener directly, and run activities started for
 * result by hand before feeding their result back to the caller. Most waits stop early once a
 * screen is finishing or a list has filled.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Accounts and their ledgers, vouchers, stock losses, the journal list's selection and the fixed
 * assets' depreciation, each opened from the dashboard after the start path.
 */
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class LedgerJobsTest {

    private StartFlow flow;
    private DashboardActivity dashboard;
    private Application app;
    private AccountingAppDatabase database;

    /**
     * The dashboard returned by onboarding is kept, because the open helper and saveExpense both
     * go back to it.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
        database = AccountingAppDatabase.getInstance(app);
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /**
     * Opens a screen from the dashboard menu; flow.next returns the activity just started and
     * makes it flow.screen.
     */
    private Activity open(int menuId) {
        dashboard.openMenu(menuId);
        return flow.next();
    }

    private static void idle(int times) {
        for (int i = 0; i < times; i++) StartFlow.idle();
    }

    /** Waits for a text on the screen and returns the screen's texts. */
    private static List<String> waitForText(Activity screen, String text) {
        // Matches by substring and polls up to 100 idles; if the text never shows, the assertion
        // message lists every text that was on the screen.
        List<String> texts = StartFlow.visibleTexts(screen);
        for (int i = 0; i < 100 && texts.stream().noneMatch(t -> t.contains(text)); i++) {
            StartFlow.idle();
            texts = StartFlow.visibleTexts(screen);
        }
        assertTrue(text + " not in " + texts, texts.stream().anyMatch(t -> t.contains(text)));
        return texts;
    }

    /** An expense of 300 for rent, paid from cash, as the expense screen saves it. */
    private void saveExpense() {
        // The expense screen is left 30 idles to load before the cash option and a new item line
        // are used.
        Activity expense = open(1031);
        idle(30);
        flow.click(R.id.expenseInCashRb);
        flow.click(R.id.addMoreExpenseBtn);
        flow.type(R.id.expenseNameEdt, "Rent");
        flow.type(R.id.expensePriceEdt, "300");
        flow.click(R.id.addExpenseItemBtn);
        // Waits until the line shows $300.00, so the item is in the list before the cash account
        // is chosen and the expense saved.
        waitForText(expense, "$300.00");
        idle(30);
        ExpenseJobsTest.choose(expense, R.id.cashBankName, "Cash");
        idle(30);
        flow.click(R.id.saveClick);
        for (int i = 0; i < 150 && !expense.isFinishing(); i++) StartFlow.idle();
        // On failure the message carries the latest toast and the screen texts, which show why
        // saving did not finish.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + StartFlow.visibleTexts(expense), expense.isFinishing());
        // Points flow.screen back at the dashboard, so later clicks such as openOptionsFab act on
        // it and not on the finishing expense screen.
        flow.screen = dashboard;
    }

    /** The list row (a child of the list) that shows a text. */
    private static View rowWith(RecyclerView list, String text) {
        // Only the rows attached to the list are searched, so the row must already be scrolled
        // into view; the name must match exactly, otherwise an AssertionError is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txtAccountName)).getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void accountModuleOpensTheCashLedgerWithTheExpense() {
        saveExpense();
        Activity module = open(1142);
        assertTrue(module instanceof AccountModuleActivity);
        waitForText(module, "Rent");
        // Expanding shows the account rows; the loop then scrolls by 300 pixels, up to 20 times,
        // until Cash is visible.
        flow.click(R.id.expandToggleButton);
        RecyclerView accounts = module.findViewById(R.id.recyclerView);
        for (int i = 0; i < 20 && !StartFlow.visibleTexts(module).contains("Cash"); i++) {
            accounts.scrollBy(0, 300);
            StartFlow.idle();
        }
        rowWith(accounts, "Cash").findViewById(R.id.rlAccountViewLayout).performClick();
        idle(5);
        Activity ledger = flow.next();
        assertTrue(ledger instanceof AccountLedgerActivity);
        // The expense paid from cash shows in the cash ledger as 300.00 followed by the credit
        // label, and it is the ledger's only entry.
        waitForText(ledger, "300.00 " + app.getString(R.string.label_cr));
        RecyclerView entries = ledger.findViewById(R.id.accountLedgerList);
        assertEquals(1, entries.getAdapter().getItemCount());
    }

    @Test
    public void cashAndBankBalancesStandUnderTheirHeadingsAndOpenTheirLedgers() {
        Activity balances = open(1135);
        List<String> texts = waitForText(balances, "Bank");
        // The texts come in screen order, so the text just before each account name is the heading
        // it stands under.
        assertEquals(app.getString(R.string.current_assets), texts.get(texts.indexOf("Cash") - 1));
        assertEquals(app.getString(R.string.bank_accounts), texts.get(texts.indexOf("Bank") - 1));
        rowWith(balances.findViewById(R.id.accountsRecyclerView), "Cash").findViewById(R.id.rlAccountViewLayout).performClick();
        idle(5);
        assertTrue(flow.next() instanceof AccountLedgerActivity);
    }

    @Test
    public void expenseVoucherOpensFromTheVoucherListAndIsDeleted() throws Exception {
        saveExpense();
        flow.click(R.id.openOptionsFab);
        flow.click(R.id.viewLedgerBtn);
        Activity vouchers = flow.next();
        assertTrue(vouchers instanceof VoucherViewActivity);
        RecyclerView list = vouchers.findViewById(R.id.recyclerView);
        // The voucher list fills after loading, so up to 400 idles are allowed before its first
        // row is clicked.
        for (int i = 0; i < 400 && list.getChildCount() == 0; i++) StartFlow.idle();
        list.getChildAt(0).findViewById(R.id.item_layout).performClick();
        Activity voucher = flow.next();
        assertTrue(voucher instanceof VoucherDetailViewActivity);
        List<String> texts = waitForText(voucher, "Cash");
        assertTrue(texts.toString(), texts.contains("Rent") && texts.contains("300.00"));

        // Deleted, once confirmed, the voucher leaves the ledger and the deleted-record table holds it.
        String expenseKey = StartFlow.read(() -> database.expensesDao().getAllOrderedExpenseList()).get(0).getUniqueKeyExpensesEntity();
        flow.screen = voucher;
        flow.click(R.id.deleteButton);
        // The confirmation dialog is found by its fragment tag; its view with id cancel_btn is the
        // one that carries out the deletion, as the checks below require.
        android.app.Dialog confirm = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) voucher)
                .getSupportFragmentManager().findFragmentByTag("AskUserToDeleteTransaction")).getDialog();
        confirm.findViewById(R.id.cancel_btn).performClick();
        for (int i = 0; i < 400 && !voucher.isFinishing(); i++) StartFlow.idle();
        // After deletion the ledger and the expense tables are both empty, and the deleted records
        // of type 7 hold the expense's key.
        assertTrue(StartFlow.read(() -> database.ledgerDao().getLstLedgerEntity()).isEmpty());
        assertTrue(StartFlow.read(() -> database.expensesDao().getAllOrderedExpenseList()).isEmpty());
        assertTrue(StartFlow.read(() -> database.deletedRecordDao().getDeletedListByType(7)).contains(expenseKey));
    }

    @Test
    public void aRecordedStockLossLowersTheStock() throws Exception {
        // Creates a stocked product with an opening stock of 10 at a rate of 5; performClick
        // toggles the switch, so it is clicked only when it is off.
        dashboard.openMenu(1121);
        flow.next();
        flow.type(R.id.name, "Blue Pen");
        flow.type(R.id.rate, "12");
        android.widget.CompoundButton stocked = flow.screen.findViewById(R.id.invoiceSwitch);
        if (!stocked.isChecked()) stocked.performClick();
        flow.type(R.id.openingStock, "10");
        flow.type(R.id.openingStockRate, "5");
        flow.click(R.id.txtSave);
        for (int i = 0; i < 400 && !flow.screen.isFinishing(); i++) StartFlow.idle();

        Activity loss = open(1155);
        assertTrue(loss instanceof RecordInventoryLossActivity);
        pickProduct(loss, "Blue Pen");
        // The loss screen shows the opening stock of 10 before any loss is recorded.
        assertTrue(((TextView) loss.findViewById(R.id.stockText)).getText().toString().contains("10"));
        AutoCompleteTextView reason = loss.findViewById(R.id.reason_input);
        // Picks the first reason by calling the drop-down's listener with position 0, as a tap on
        // its first entry would.
        reason.getOnItemClickListener().onItemClick(new ListView(loss), null, 0, 0);
        flow.type(R.id.quantity_input, "3");
        flow.click(R.id.add_layout);
        flow.click(R.id.save_button);
        for (int i = 0; i < 400 && !loss.isFinishing(); i++) StartFlow.idle();
        assertTrue(loss.isFinishing());

        Activity again = open(1155);
        pickProduct(again, "Blue Pen");
        String stock = ((TextView) again.findViewById(R.id.stockText)).getText().toString();
        // A loss of 3 from a stock of 10 leaves 7, shown as 7.0 when the screen is opened again.
        assertTrue(stock, stock.contains("7.0"));
    }

    /** Picks a product from the loss screen's product drop-down, as a tap on it does. */
    private static void pickProduct(Activity loss, String name) {
        AutoCompleteTextView products = loss.findViewById(R.id.product_name_input);
        // The product list loads on later looper turns, so up to 400 idles are allowed for the
        // adapter to get entries.
        for (int i = 0; i < 400 && (products.getAdapter() == null || products.getAdapter().getCount() == 0); i++) StartFlow.idle();
        // The listener receives the list as its parent, so a throwaway ListView carries the same
        // adapter; each entry is a ReconciliationEntity, and the matching index is passed as both
        // position and id.
        ListView list = new ListView(loss);
        list.setAdapter(products.getAdapter());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (name.equals(((com.cydanex.bookkeeping.database.entities.ReconciliationEntity) item).getProductName())) {
                products.getOnItemClickListener().onItemClick(list, null, i, i);
                StartFlow.idle();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void journalEntriesSelectedInTheListAreDeleted() throws Exception {
        Activity journal = open(1051);
        pick(journal, "Cash");
        pick(journal, "Bank");
        RecyclerView rows = journal.findViewById(R.id.accounts_list);
        ((android.widget.EditText) rows.getChildAt(0).findViewById(R.id.item_journal_account_amount)).setText("120");
        ((android.widget.EditText) rows.getChildAt(1).findViewById(R.id.item_journal_account_amount)).setText("120");
        // Both journal lines carry the same amount of 120 before the entry is saved.
        flow.click(R.id.save_button);
        for (int i = 0; i < 400 && !journal.isFinishing(); i++) StartFlow.idle();

        Activity list = open(1052);
        // The journal list shows the saved entry as Cash (120.00).
        waitForText(list, "Cash (120.00)");
        RecyclerView entries = list.findViewById(R.id.recycler_view);
        // A long click on the first entry starts the selection action mode.
        entries.getChildAt(0).findViewById(R.id.ll_item_journal_entry_parent).performLongClick();
        StartFlow.idle();
        // The action mode is read from a private field, because the screen does not expose it.
        androidx.appcompat.view.ActionMode mode = actionMode(list);
        // The title counts the selected entries, here one.
        assertEquals("1 selected", mode.getTitle().toString());
        ((JournalListActivity) list).onActionItemClicked(mode.getMenu().findItem(R.id.action_delete).getItemId());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button of the confirmation, the journal table for the organisation is
        // expected to be empty.
        idle(20);
        long orgId = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        assertTrue(StartFlow.read(() -> database.journalDao().getAllJournalList(orgId)).isEmpty());
    }

    /** Adds an account to the journal through the account picker that the journal opens. */
    private void pick(Activity journal, String account) {
        // The add button must be found on the journal, so flow.screen is pointed at it first.
        flow.screen = journal;
        flow.click(R.id.add_accounts_button);
        // The activity started for result is not launched by itself here, so its request is taken
        // from the journal's shadow and the same start is also removed from the application's
        // started-activity queue.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(journal).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<? extends Activity> picker =
                org.robolectric.Robolectric.buildActivity(ExpenseJobsTest.classOf(request.intent), request.intent).setup();
        StartFlow.idle();
        ExpenseJobsTest.clickText(picker.get(), account);
        shadowOf(journal).receiveResult(request.intent, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        picker.pause().stop().destroy();
        StartFlow.idle();
    }

    private static androidx.appcompat.view.ActionMode actionMode(Activity list) throws Exception {
        // Reflection on the private actionMode field of JournalListActivity; the name must match
        // the field as declared.
        java.lang.reflect.Field field = JournalListActivity.class.getDeclaredField("actionMode");
        field.setAccessible(true);
        return (androidx.appcompat.view.ActionMode) field.get(list);
    }

    @Test
    public void depreciationOfAFixedAssetIsSaved() throws Exception {
        Activity types = open(1091);
        // Tapping the text of the loan_from_partner_director string opens the depreciation screen,
        // as the next assertion checks.
        ExpenseJobsTest.clickText(types, app.getString(R.string.loan_from_partner_director));
        Activity depreciation = flow.next();
        assertTrue(depreciation instanceof CapitalDepreciationActivity);
        idle(10);
        // The drop-down's first entry adds a fixed-asset account, here with a cost of 5000.
        AutoCompleteTextView account = depreciation.findViewById(R.id.account);
        ListView entries = new ListView(depreciation);
        entries.setAdapter(account.getAdapter());
        // The drop-down's first entry starts AddAccountActivity for result, which is then run by
        // hand in the same way as the journal's account picker.
        account.getOnItemClickListener().onItemClick(entries, null, 0, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(depreciation).getNextStartedActivityForResult();
        shadowOf(app).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<AddAccountActivity> add =
                org.robolectric.Robolectric.buildActivity(AddAccountActivity.class, request.intent).setup();
        flow.screen = add.get();
        idle(5);
        flow.type(R.id.account_name, "Delivery Van");
        flow.type(R.id.amount, "5000");
        flow.click(R.id.save_btn);
        // Up to 40 idles are allowed for the account screen to finish, so its result is set before
        // being passed back.
        for (int i = 0; i < 40 && !add.get().isFinishing(); i++) StartFlow.idle();
        shadowOf(depreciation).receiveResult(request.intent, shadowOf(add.get()).getResultCode(), shadowOf(add.get()).getResultIntent());
        add.pause().stop().destroy();
        flow.screen = depreciation;
        idle(10);
        // With a cost of 5000, typing 10 is expected to show 500.00, that is 5000 × 10 / 100.
        flow.type(R.id.amount, "10");
        String amount = ((TextView) depreciation.findViewById(R.id.depreciation)).getText().toString();
        assertTrue(amount + " " + StartFlow.visibleTexts(depreciation), amount.contains("500.00"));
        flow.click(R.id.save);
        for (int i = 0; i < 400 && !depreciation.isFinishing(); i++) StartFlow.idle();

        List<com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity> saved =
                StartFlow.read(() -> database.capitalTransactionDao().getAllCapitalTransaction());
        assertEquals(1, saved.size());
        // Exactly one capital transaction is saved, carrying the 500 shown on screen.
        assertEquals(500.0, saved.get(0).getTransactionAmount(), 0.001);
    }
}
