/*
 * Drives the bookkeeping app's money screens end to end under Robolectric. Each test runs the
 * start path to the dashboard, opens a form by its menu number, fills and saves it through
 * StartFlow, then checks the rows stored in AccountingAppDatabase and what the list and balance
 * screens show. Helper methods find views by their text, scroll lists, pick rows from screens
 * opened for a result and choose auto-complete entries, so each form gets its input through the
 * same listeners a tap would reach. Saves and list loads finish after the click returns, so the
 * tests wait in loops of StartFlow.idle() that have a fixed limit and, where possible, a stop
 * condition such as the form finishing.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;

import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The jobs of expenses, other income, capital, transfers, tax payments and journal entries, each
 * opened from the dashboard after the start path.
 */
// A tall screen, so that every row of the forms' lists is laid out.
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner.class)
public class ExpenseJobsTest {

    /**
     * Drives the screens. Tests set flow.screen before clicking or typing so that the input
     * reaches that activity, and they point it back at an earlier screen when a form returns to
     * it.
     */
    private StartFlow flow;
    /**
     * The dashboard reached after onboarding. open() sends every menu number through it, so it
     * must be the live instance; the tax test reassigns it after rebuilding the activity.
     */
    private DashboardActivity dashboard;
    private Application app;
    /**
     * Read through StartFlow.read in the tests to check what a save stored.
     */
    private AccountingAppDatabase database;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a new launch: registration is skipped and onboarding is passed
        // with an organisation name, which yields the dashboard.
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
     * Asks the dashboard to open the screen for a menu number and returns the activity that
     * flow.next() yields. Callers cast or check that activity to confirm the number led to the
     * expected screen.
     */
    private Activity open(int menuId) {
        dashboard.openMenu(menuId);
        return flow.next();
    }

    /** Clicks the view of the screen that shows text, or its nearest clickable parent. */
    static void clickText(Activity screen, String text) {
        // Makes up to 100 tries. Each try looks for a visible TextView whose trimmed text equals
        // the wanted text; if none is found, every RecyclerView is scrolled 200 pixels so that
        // unbound rows can appear. A list can therefore be searched for about 100 × 200 = 20,000
        // pixels before the test fails.
        for (int i = 0; i < 100; i++) {
            View view = find(screen.getWindow().getDecorView(), text);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
                // Idles so that the click's effects, such as a started activity, are processed
                // before the caller continues.
                StartFlow.idle();
                return;
            }
            scrollLists(screen.getWindow().getDecorView());
            StartFlow.idle();
        }
        // The failure message lists the screen's visible texts so that a missing row can be
        // diagnosed.
        throw new AssertionError("no '" + text + "' on " + screen.getClass().getSimpleName() + ": " + StartFlow.visibleTexts(screen));
    }

    /** Scrolls each list of the screen on, as a user looking for a row does. */
    private static void scrollLists(View view) {
        // The recursion does not stop at a list, so nested RecyclerViews are scrolled as well.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) view.scrollBy(0, 200);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollLists(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Depth-first search in child order, and the first match in tree order wins. A view that is
     * not VISIBLE hides its whole subtree, so text inside a gone or invisible container is never
     * matched.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a row on the screen that the form opened for a result, and hands the result back. */
    private void pick(Activity form, int layoutId, String row) {
        // Clicks go to the form, so flow.screen is pointed at it first.
        flow.screen = form;
        flow.click(layoutId);
        // The picker started for a result is read from the form's shadow. The matching entry is
        // also taken off the application's queue of started activities, so it is not seen again
        // later as a new screen.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                org.robolectric.Robolectric.buildActivity(classOf(request.intent), request.intent).setup();
        Activity picker = controller.get();
        StartFlow.idle();
        // Clicking the row, scrolling if needed, is what sets the picker's result.
        clickText(picker, row);
        controller.pause().stop().destroy();
        // The picker's result code and data are delivered to the form against the original request
        // intent, as onActivityResult would receive them.
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StartFlow.idle();
    }

    static Class<? extends Activity> classOf(android.content.Intent intent) {
        try {
            // Resolves the intent's component class by name. A class that is not on the classpath
            // becomes an AssertionError, so the test fails with the cause attached.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The Cash row of the cash/bank balances screen as of a day, signed (Dr positive). */
    private double cashBalance(java.util.Date date) {
        // Opens a new balances screen on every call; callers rely on the menu number leading to
        // CashBankBalanceActivity.
        CashBankBalanceActivity balances = (CashBankBalanceActivity) open(1135);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Calls the date-picker callback directly with the date's year, month and day of month.
        // The month is Calendar's zero-based value, which is the form the callback receives.
        balances.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Twenty idle rounds give the reload for the new date time to fill the rows.
        for (int i = 0; i < 20; i++) StartFlow.idle();
        List<String> texts = StartFlow.visibleTexts(balances);
        // The amount is taken to be the visible text that comes right after the "Cash" label.
        String cash = texts.get(texts.indexOf("Cash") + 1);
        // Strips every character except digits and dots, so "250.00 Cr" becomes 250.00 and any
        // currency sign or thousands separator drops out. A Cr suffix then makes the value
        // negative, so "250.00 Cr" returns -250.0.
        double amount = Double.parseDouble(cash.replaceAll("[^0-9.]", ""));
        return cash.contains("Cr") ? -amount : amount;
    }

    @Test
    public void anOpeningBalanceOfCashIsCountedOnceInTheBalances() throws Exception {
        // Stored as the setup screen stores an opening balance of a cash account: 100, Dr.
        com.cydanex.bookkeeping.database.entities.AccountsEntity cash =
                StartFlow.read(() -> database.accountsDao().getAccountByName("Cash").get(0));
        // The opening balance row is built and inserted by hand rather than through the form. The
        // check then expects exactly 100, so a balance that counted the opening twice would read
        // 200.
        com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity opening =
                new com.cydanex.bookkeeping.database.entities.OpeningBalanceEntity();
        opening.setAmount(100);
        opening.setCrDrType(1);
        opening.setNarration("");
        opening.setCreateDate(new java.util.Date());
        opening.setDeviceCreatedDate(new java.util.Date());
        opening.setUniqueKeyOpeningBalance("opening-of-cash");
        opening.setUniqueKeyAccountEntity(cash.getUniqueKeyOfAccount());
        opening.setOrgId(cash.getOrgId());
        StartFlow.read(() -> database.openingBalanceDao().insert(opening));
        assertEquals(100.0, cashBalance(new java.util.Date()), 0.001);
    }

    @Test
    public void transferFromCashToBankMovesTheBalances() throws Exception {
        Activity transfer = open(1133);
        assertTrue(transfer instanceof CashBankTransferActivity);
        pick(transfer, R.id.fromAccountLayout, "Cash");
        pick(transfer, R.id.toAccountLayout, "Bank");
        flow.type(R.id.amountEdit, "250");
        flow.click(R.id.actionButton);
        for (int i = 0; i < 400 && !transfer.isFinishing(); i++) StartFlow.idle();

        // A single stored transfer with amount 250 shows that the save ran once.
        List<BankCashTransferEntity> saved = StartFlow.read(() -> database.bankCashTransferDao().getAllCashBankTransfer());
        assertEquals(1, saved.size());
        assertEquals(250.0, saved.get(0).getAmount(), 0.001);
        // The transfer list screen must show the amount formatted with a dollar sign and two
        // decimals.
        Activity transfers = open(1134);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        assertTrue(StartFlow.visibleTexts(transfers).contains("$250.00"));
        // The balances as of the transfer's day, chosen in the screen's date picker.
        CashBankBalanceActivity balances = (CashBankBalanceActivity) open(1135);
        Calendar day = Calendar.getInstance();
        // The day comes from the saved row's created date, so the balances are read as of the day
        // the transfer was stored.
        day.setTime(saved.get(0).getCreatedDate());
        balances.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 20; i++) StartFlow.idle();
        List<String> texts = StartFlow.visibleTexts(balances);
        String cash = texts.get(texts.indexOf("Cash") + 1), bank = texts.get(texts.indexOf("Bank") + 1);
        // Cash is credited and Bank debited by the 250 moved. Each assertion passes the row text
        // as its failure message.
        assertTrue(cash, cash.startsWith("250.00") && cash.contains("Cr"));
        assertTrue(bank, bank.startsWith("250.00") && bank.contains("Dr"));
    }

    /** Chooses the named entry from an auto-complete field's drop-down, as a tap on it does. */
    static void choose(Activity screen, int fieldId, String name) {
        // Works through the field's own adapter and item-click listener, because the drop-down
        // popup is never shown. A new ListView over the same adapter is passed as the AdapterView
        // the listener receives, with both position and id set to the index.
        android.widget.AutoCompleteTextView field = screen.findViewById(fieldId);
        android.widget.ListAdapter adapter = field.getAdapter();
        android.widget.ListView list = new android.widget.ListView(screen);
        list.setAdapter(adapter);
        // Only entries that are AccountsEntity objects are compared, by account name, so entries
        // of any other type are skipped. The first exact match wins.
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof com.cydanex.bookkeeping.database.entities.AccountsEntity
                    && name.equals(((com.cydanex.bookkeeping.database.entities.AccountsEntity) item).getNameOfAccount())) {
                field.getOnItemClickListener().onItemClick(list, null, i, i);
                StartFlow.idle();
                return;
            }
        }
        throw new AssertionError("no " + name + " in " + adapter.getCount() + " entries");
    }

    @Test
    public void expenseOfTwoItemsPaidFromCashIsListedAndLowersCash() throws Exception {
        // Menu 1031 must open the expense form; the 30 idle rounds let it finish loading before
        // input starts.
        Activity expense = open(1031);
        assertTrue(expense instanceof ExpenseModuleActivity);
        for (int i = 0; i < 30; i++) StartFlow.idle();
        // Paid in cash is chosen first, then the item entry is opened.
        flow.click(R.id.expenseInCashRb);
        flow.click(R.id.addMoreExpenseBtn);
        flow.type(R.id.expenseNameEdt, "Rent");
        flow.type(R.id.expensePriceEdt, "300");
        // Each click adds the typed item. The items are 300 and 45.50, so the saved expense must
        // total 300 + 45.50 = 345.5.
        flow.click(R.id.addExpenseItemBtn);
        for (int i = 0; i < 30; i++) StartFlow.idle();
        flow.type(R.id.expenseNameEdt, "Power");
        flow.type(R.id.expensePriceEdt, "45.50");
        flow.click(R.id.addExpenseItemBtn);
        for (int i = 0; i < 30; i++) StartFlow.idle();
        // The paying account is chosen by name from the account field's adapter.
        choose(expense, R.id.cashBankName, "Cash");
        flow.click(R.id.saveClick);
        for (int i = 0; i < 400 && !expense.isFinishing(); i++) StartFlow.idle();

        List<com.cydanex.bookkeeping.database.entities.ExpensesEntity> saved = StartFlow.read(() -> database.expensesDao().getAllOrderedExpenseList());
        assertEquals(1, saved.size());
        assertEquals(345.5, saved.get(0).getAmount(), 0.001);
        Activity list = open(1032);
        // The list loads in the background: wait for the row rather than a fixed time (slow on a busy machine).
        List<String> texts = StartFlow.visibleTexts(list);
        // Polls up to 150 times, reading the visible texts after each idle round, and stops as
        // soon as the formatted amount appears.
        for (int i = 0; i < 150 && !texts.contains("$345.50"); i++) {
            StartFlow.idle();
            texts = StartFlow.visibleTexts(list);
        }
        assertTrue(texts.toString(), texts.contains(saved.get(0).getExpenseFormatNo()) && texts.contains("$345.50"));
        // Paying 345.50 out of a Cash account with no other movements leaves a Cr balance, which
        // cashBalance returns as -345.5.
        assertEquals(-345.5, cashBalance(saved.get(0).getCreateDate()), 0.001);
    }

    /** The expense date's picker, open when the device turns, is closed rather than crashing the rebuilt screen. */
    @Test
    public void expenseDatePickerIsClosedWhenTheScreenTurns() throws Exception {
        open(1031);
        for (int i = 0; i < 30; i++) StartFlow.idle();
        // The step-one fragment hosts the date picker in its child fragment manager under the tag
        // DatePickerDialog.
        flow.click(R.id.expenseDateTv);
        for (int i = 0; i < 5; i++) StartFlow.idle();
        androidx.fragment.app.Fragment step = ((androidx.fragment.app.FragmentActivity) flow.screen).getSupportFragmentManager().findFragmentByTag("expenseStepOneFragment");
        // Checks that the dialog is showing before the turn, so that the later check of zero
        // pickers is not met trivially.
        assertTrue(((androidx.fragment.app.DialogFragment) step.getChildFragmentManager().findFragmentByTag("DatePickerDialog")).requireDialog().isShowing());
        // recreate() rebuilds the activity as a configuration change does; flow.screen must then
        // be pointed at the new instance.
        flow.controller.recreate();
        flow.screen = flow.controller.get();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        int steps = 0;
        // Counts the rebuilt activity's step-one fragments that still hold a date picker child.
        // Zero means the picker was not carried into the rebuilt screen.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) flow.screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.cydanex.bookkeeping.fragments.ExpenseStepOneFragment && f.getChildFragmentManager().findFragmentByTag("DatePickerDialog") != null) steps++;
        }
        assertEquals(0, steps);
    }

    @Test
    public void itemsTypedWithOneExpenseNameKeepTheirOwnAmounts() throws Exception {
        Activity expense = open(1031);
        for (int i = 0; i < 30; i++) StartFlow.idle();
        flow.click(R.id.expenseInCashRb);
        flow.click(R.id.addMoreExpenseBtn);
        // Rent is typed for each item, not picked: the first item adds the account, the others find it by name.
        for (String price : new String[] {"300", "20", "25.50"}) {
            flow.type(R.id.expenseNameEdt, "Rent");
            flow.type(R.id.expensePriceEdt, price);
            flow.click(R.id.addExpenseItemBtn);
            for (int i = 0; i < 30; i++) StartFlow.idle();
        }
        choose(expense, R.id.cashBankName, "Cash");
        flow.click(R.id.saveClick);
        for (int i = 0; i < 400 && !expense.isFinishing(); i++) StartFlow.idle();

        List<com.cydanex.bookkeeping.database.entities.ExpensesEntity> saved = StartFlow.read(() -> database.expensesDao().getAllOrderedExpenseList());
        assertEquals(1, saved.size());
        // The total equals 345.5 only if each of the three items keeps its own price: 300 + 20 +
        // 25.50.
        assertEquals(345.5, saved.get(0).getAmount(), 0.001);
    }

    @Test
    public void twoExpensesOfOneSessionTakeTheNextNumbers() throws Exception {
        // Each pass opens a new expense form from the dashboard and saves one item paid in cash.
        for (String[] item : new String[][] {{"Electricity", "45"}, {"Courier", "12"}}) {
            Activity expense = open(1031);
            for (int i = 0; i < 30; i++) StartFlow.idle();
            flow.click(R.id.expenseInCashRb);
            flow.click(R.id.addMoreExpenseBtn);
            flow.type(R.id.expenseNameEdt, item[0]);
            flow.type(R.id.expensePriceEdt, item[1]);
            flow.click(R.id.addExpenseItemBtn);
            for (int i = 0; i < 30; i++) StartFlow.idle();
            choose(expense, R.id.cashBankName, "Cash");
            flow.click(R.id.saveClick);
            for (int i = 0; i < 400 && !expense.isFinishing(); i++) StartFlow.idle();
        }
        List<String> numbers = new java.util.ArrayList<>();
        for (com.cydanex.bookkeeping.database.entities.ExpensesEntity expense : StartFlow.read(() -> database.expensesDao().getAllOrderedExpenseList())) {
            numbers.add(expense.getExpenseFormatNo());
        }
        // The numbers are sorted so the check does not depend on the DAO's order. The two saves
        // must be numbered EXPN-1 and EXPN-2, with no gap and no repeat.
        java.util.Collections.sort(numbers);
        assertEquals(java.util.Arrays.asList("EXPN-1", "EXPN-2"), numbers);
    }

    /** Types the amounts into the journal's account rows, in their order. */
    private static void journalAmounts(Activity journal, String... amounts) {
        // Child i of the list is taken as row i, which holds while the list shows its rows from
        // the top. The rows must already be laid out, which the tall screen of the class's Config
        // provides.
        androidx.recyclerview.widget.RecyclerView rows = journal.findViewById(R.id.accounts_list);
        for (int i = 0; i < amounts.length; i++) {
            ((android.widget.EditText) rows.getChildAt(i).findViewById(R.id.item_journal_account_amount)).setText(amounts[i]);
            StartFlow.idle();
        }
    }

    @Test
    public void balancedJournalIsSavedListedAndDeleted() throws Exception {
        Activity journal = open(1051);
        assertTrue(journal instanceof JournalEntryActivity);
        // Each pick through the add-accounts button appends one row: Cash first, then Bank.
        pick(journal, R.id.add_accounts_button, "Cash");
        pick(journal, R.id.add_accounts_button, "Bank");
        // Equal amounts on both rows make the entry balance.
        journalAmounts(journal, "120", "120");
        flow.click(R.id.save_button);
        for (int i = 0; i < 400 && !journal.isFinishing(); i++) StartFlow.idle();
        // A finishing form is taken as the sign that the save was accepted.
        assertTrue(journal.isFinishing());

        Activity list = open(1052);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        List<String> texts = StartFlow.visibleTexts(list);
        // The list shows each account with its amount in brackets.
        assertTrue(texts.toString(), texts.contains("Cash (120.00)") && texts.contains("Bank (120.00)"));

        // The row's menu deletes the entry, with its ledger, once confirmed.
        long orgId = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        // Journal queries are scoped by the organisation id stored in preferences. The delete then
        // runs through the list's row-menu callback, for the delete item at position 0 with the
        // stored entity, and the resulting alert is confirmed with its positive button.
        com.cydanex.bookkeeping.database.entities.JournalEntity saved =
                StartFlow.read(() -> database.journalDao().getAllJournalList(orgId)).get(0);
        ((JournalListActivity) list).onUpdated(R.id.delete_journal, 0, saved);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        assertTrue(StartFlow.read(() -> database.journalDao().getAllJournalList(orgId)).isEmpty());
        // The delete must also remove the ledger entries that share the journal's ledger key.
        assertTrue(StartFlow.read(() -> database.ledgerEntryDao().getLedgerEntryEntityListByUniqueKeyLedger(0, saved.getUniqueKeyLedgerEntity())).isEmpty());
    }

    @Test
    public void twoJournalsOfOneSessionTakeTheNextNumbers() throws Exception {
        for (String amount : new String[] {"120", "12"}) {
            Activity journal = open(1051);
            pick(journal, R.id.add_accounts_button, "Cash");
            pick(journal, R.id.add_accounts_button, "Bank");
            journalAmounts(journal, amount, amount);
            flow.click(R.id.save_button);
            for (int i = 0; i < 400 && !journal.isFinishing(); i++) StartFlow.idle();
        }
        long orgId = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        List<String> numbers = new java.util.ArrayList<>();
        for (com.cydanex.bookkeeping.database.entities.JournalEntity journal : StartFlow.read(() -> database.journalDao().getAllJournalList(orgId)))
            numbers.add(journal.getJournalNo());
        java.util.Collections.sort(numbers);
        assertEquals(java.util.Arrays.asList("JRNL-1", "JRNL-2"), numbers);
    }

    @Test
    public void unbalancedJournalIsRefused() throws Exception {
        Activity journal = open(1051);
        pick(journal, R.id.add_accounts_button, "Cash");
        pick(journal, R.id.add_accounts_button, "Bank");
        // The amounts 120 and 100 differ by 20, so the save must be refused.
        journalAmounts(journal, "120", "100");
        flow.click(R.id.save_button);

        // The latest dialog's message view must hold the unbalanced-entry text.
        android.app.Dialog alert = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.message_unbalanced),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The form stays open and nothing is stored for the organisation.
        assertFalse(journal.isFinishing());
        long orgId = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        assertTrue(StartFlow.read(() -> database.journalDao().getAllJournalList(orgId)).isEmpty());
    }

    @Test
    public void otherIncomeIntoCashIsSaved() throws Exception {
        // Menu 1091 opens a screen of transaction types, and the other-incomes entry is clicked by
        // its label text.
        Activity types = open(1091);
        clickText(types, app.getString(R.string.other_incomes));
        Activity income = flow.next();
        assertTrue(income instanceof OtherIncomeActivity);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The income account is chosen first; the cash radio button is clicked before Cash is
        // chosen as the receiving account.
        choose(income, R.id.incomeAccountInput, "Gain Loss Account");
        flow.click(R.id.cashRadioBtn);
        choose(income, R.id.bankAccountInput, "Cash");
        flow.type(R.id.paymentInput, "80");
        flow.click(R.id.saveTransactionBtn);
        for (int i = 0; i < 400 && !income.isFinishing(); i++) StartFlow.idle();

        long orgId = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        List<com.cydanex.bookkeeping.database.entities.OtherIncomeEntity> saved =
                StartFlow.read(() -> database.capitalTransactionDao().getAllOtherIncomeList(orgId));
        assertEquals(1, saved.size());
        assertEquals(80.0, saved.get(0).getTransactionAmount(), 0.001);
        // An income of 80 received into Cash gives it a Dr balance, which cashBalance returns as
        // +80.
        assertEquals(80.0, cashBalance(saved.get(0).getCreatedDate()), 0.001);
    }

    @Test
    public void capitalInvestedInCashIsSaved() throws Exception {
        Activity types = open(1091);
        clickText(types, app.getString(R.string.opening_capital_account));
        Activity capital = flow.next();
        assertTrue(capital instanceof CapitalAccountTransactionActivity);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The first account of the list (after its "add account" entry) is the capital account.
        android.widget.AutoCompleteTextView from = capital.findViewById(R.id.editFromAccount);
        // The account name is read from adapter position 1 and passed back to choose, which
        // matches entries by name.
        choose(capital, R.id.editFromAccount,
                ((com.cydanex.bookkeeping.database.entities.AccountsEntity) from.getAdapter().getItem(1)).getNameOfAccount());
        choose(capital, R.id.editToAccount, "Cash");
        flow.type(R.id.editAmount, "500");
        flow.click(R.id.buttonSave);
        for (int i = 0; i < 400 && !capital.isFinishing(); i++) StartFlow.idle();

        List<com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity> saved =
                StartFlow.read(() -> database.capitalTransactionDao().getAllCapitalTransaction());
        assertEquals(1, saved.size());
        assertEquals(500.0, saved.get(0).getTransactionAmount(), 0.001);
        // 500 invested into Cash reads as a balance of +500.
        assertEquals(500.0, cashBalance(saved.get(0).getCreatedDate()), 0.001);
    }

    @Test
    public void anEquityCertificateIsSavedWithItsSecondAmount() throws Exception {
        // An account of type 21 is inserted straight into the database under the onboarded
        // organisation. This happens before the form opens, so the form's account adapter can
        // include it.
        com.cydanex.bookkeeping.database.entities.AccountsEntity shares = new com.cydanex.bookkeeping.database.entities.AccountsEntity();
        shares.setNameOfAccount("Acme shares");
        shares.setAccountType(21);
        shares.setUniqueKeyOfAccount("acc-shares");
        shares.setDeviceCreateDate(new java.util.Date());
        shares.setOrgId(com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(app, "organisation_id", 0L));
        StartFlow.read(() -> database.accountsDao().insert(shares));
        Activity types = open(1091);
        clickText(types, app.getString(R.string.equity_debenture_cert));
        Activity capital = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        choose(capital, R.id.editFromAccount, "Acme shares");
        choose(capital, R.id.editToAccount, "Cash");
        flow.type(R.id.editAmount, "500");
        // The rate field takes 20 alongside the amount of 500.
        flow.type(R.id.editRate, "20");
        flow.click(R.id.buttonSave);
        for (int i = 0; i < 400 && !capital.isFinishing(); i++) StartFlow.idle();

        List<com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity> saved =
                StartFlow.read(() -> database.capitalTransactionDao().getAllCapitalTransaction());
        assertEquals(1, saved.size());
        // The second amount, 20, is stored on the capital row. The payment found by the capital
        // row's unique key must carry 500 + 20 = 520.
        assertEquals(20.0, saved.get(0).getOtherAmount(), 0.001);
        assertEquals(520.0, StartFlow.read(() -> database.paymentDao().getPaymentByOtherUniqueKey(saved.get(0).getUniqueKeyCapitalTransaction())).getAmount(), 0.001);
    }

    @Test
    public void taxPaidFromCashIsSaved() throws Exception {
        // The dashboard turned (rebuilt with its cards): its tax card opens the tax options.
        flow.controller.recreate();
        // Both flow.screen and dashboard must point at the rebuilt instance. The 10 idle rounds
        // let its card fragments attach before they are searched.
        dashboard = (DashboardActivity) (flow.screen = flow.controller.get());
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // Finds the first fragment that is the tax card and clicks its layout. If no such card
        // exists, get() throws and the test fails.
        dashboard.getSupportFragmentManager().getFragments().stream().filter(card -> card instanceof com.cydanex.bookkeeping.fragments.DashboardFragmentTax)
                .findFirst().get().requireView().findViewById(R.id.layoutDashboard).performClick();
        Activity tax = flow.next();
        assertTrue(tax instanceof TaxOptionActivity);
        // An output tax account named VAT is created on its own screen. Once that screen finishes,
        // flow.screen is set back to the tax options so the next click reaches them.
        flow.click(R.id.add_output_tax);
        Activity account = flow.next();
        flow.type(R.id.account_name, "VAT");
        flow.click(R.id.button_action);
        for (int i = 0; i < 400 && !account.isFinishing(); i++) StartFlow.idle();
        flow.screen = tax;
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.tax_bos_button);
        Activity entry = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // Pays 30 from Cash against Sale Account; the test then waits for the screen to finish
        // after the switch is clicked.
        choose(entry, R.id.account_select, "Cash");
        choose(entry, R.id.account_select_amnt, "Sale Account");
        flow.type(R.id.account_balance_tobe_paid_val, "30");
        flow.type(R.id.account_how_much_to_pay_value, "30");
        flow.click(R.id.account_entry_switch);
        for (int i = 0; i < 400 && !entry.isFinishing(); i++) StartFlow.idle();
        assertTrue(entry.isFinishing());

        List<com.cydanex.bookkeeping.database.entities.TaxTransactionEntity> saved =
                StartFlow.read(() -> database.taxTransactionDao().getAllTaxTransactions());
        assertEquals(1, saved.size());
        // A payment of 30 out of Cash reads as -30.
        assertEquals(-30.0, cashBalance(saved.get(0).getCreatedDate()), 0.001);
    }

    /** A save pressed on the input-credit screen before its account rows have come is refused, not a crash. */
    @Test
    public void inputCreditSavedBeforeItsAccountsComeIsRefused() throws Exception {
        // Starting the screen from the dashboard, with the data extra 10, records the intent on
        // the application shadow. The test then builds the activity by hand from that intent.
        dashboard.startActivity(new android.content.Intent(dashboard, TaxEntryActivity.class).putExtra("data", 10));
        // The screen is up, but its looper has not yet delivered the loaded account lists.
        org.robolectric.android.controller.ActivityController<TaxEntryActivity> entry = org.robolectric.Robolectric
                .buildActivity(TaxEntryActivity.class, shadowOf(app).getNextStartedActivity()).create().start().postCreate(null).resume();
        // No idle round runs between the resumed state and this click.
        entry.get().findViewById(R.id.custom_balance_button).performClick();
        for (int i = 0; i < 10; i++) StartFlow.idle();

        // The refusal shows as a toast with the no-account-selected text, and no tax transaction
        // is stored.
        assertEquals(app.getString(R.string.no_account_selected), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(StartFlow.read(() -> database.taxTransactionDao().getAllTaxTransactions()).isEmpty());
        // This controller is not the flow's own, so the test tears it down here.
        entry.pause().stop().destroy();
    }

    /**
     * A one-time number chosen for a new tax payment is the one saved, though the screen was
     * turned (rebuilt) after it was chosen.
     */
    @Test
    public void taxPaymentKeepsItsOneTimeNumberWhenTheScreenTurns() throws Exception {
        dashboard.startActivity(new android.content.Intent(dashboard, TaxOptionActivity.class));
        Activity tax = flow.next();
        flow.click(R.id.add_output_tax);
        Activity account = flow.next();
        flow.type(R.id.account_name, "VAT");
        flow.click(R.id.button_action);
        for (int i = 0; i < 400 && !account.isFinishing(); i++) StartFlow.idle();
        flow.screen = tax;
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.tax_bos_button);
        Activity entry = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The number dialog hands the one-time number to the screen, then the device turns.
        ((TaxEntryActivity) entry).onOneTimeTransactionNoChange("TP-", 77);
        // The number is handed over with prefix TP- and value 77, so the field must read TP-77
        // after the rebuild.
        flow.controller.recreate();
        // Both entry and flow.screen must point at the rebuilt activity so that the later choose
        // and type calls reach it.
        entry = flow.screen = flow.controller.get();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        // The screen's number field, known by its number as the screen looks it up.
        assertEquals("TP-77", ((TextView) entry.findViewById(2131297639)).getText().toString());
        choose(entry, R.id.account_select, "Cash");
        choose(entry, R.id.account_select_amnt, "Sale Account");
        flow.type(R.id.account_balance_tobe_paid_val, "30");
        flow.type(R.id.account_how_much_to_pay_value, "30");
        flow.click(R.id.account_entry_switch);
        for (int i = 0; i < 400 && !entry.isFinishing(); i++) StartFlow.idle();
        assertTrue(entry.isFinishing());

        List<com.cydanex.bookkeeping.database.entities.TaxTransactionEntity> saved =
                StartFlow.read(() -> database.taxTransactionDao().getAllTaxTransactions());
        assertEquals(1, saved.size());
        // The stored format number TP-77 shows that the number chosen before the turn was the one
        // saved.
        assertEquals("TP-77", saved.get(0).getFormatNo());
    }
}
