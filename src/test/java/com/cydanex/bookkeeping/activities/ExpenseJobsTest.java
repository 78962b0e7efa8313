package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The jobs of expenses, other income, capital, transfers, tax payments and journal entries, each
 * opened from the dashboard after the start path.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseJobsTest {

    private StartFlow flow;
    private DashboardActivity dashboard;
    private Application app;
    private AccountingAppDatabase database;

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

    private Activity open(int menuId) {
        dashboard.openMenu(menuId);
        return flow.next();
    }

    /** Clicks the view of the screen that shows text, or its nearest clickable parent. */
    private static void clickText(Activity screen, String text) {
        for (int i = 0; i < 100; i++) {
            View view = find(screen.getWindow().getDecorView(), text);
            if (view != null) {
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                view.performClick();
                StartFlow.idle();
                return;
            }
            StartFlow.idle();
        }
        throw new AssertionError("no '" + text + "' on " + screen.getClass().getSimpleName() + ": " + StartFlow.visibleTexts(screen));
    }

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
        flow.screen = form;
        flow.click(layoutId);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                org.robolectric.Robolectric.buildActivity(classOf(request.intent), request.intent).setup();
        Activity picker = controller.get();
        StartFlow.idle();
        clickText(picker, row);
        controller.pause().stop().destroy();
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        StartFlow.idle();
    }

    private static Class<? extends Activity> classOf(android.content.Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void transferFromCashToBankMovesTheBalances() throws Exception {
        Activity transfer = open(1133);
        assertTrue(transfer instanceof CashBankTransferActivity);
        pick(transfer, R.id.fromAccountLayout, "Cash");
        pick(transfer, R.id.toAccountLayout, "Bank");
        flow.type(R.id.amountEdit, "250");
        flow.click(R.id.actionButton);
        for (int i = 0; i < 40 && !transfer.isFinishing(); i++) StartFlow.idle();

        List<BankCashTransferEntity> saved = StartFlow.read(() -> database.bankCashTransferDao().getAllCashBankTransfer());
        assertEquals(1, saved.size());
        assertEquals(250.0, saved.get(0).getAmount(), 0.001);
        // The balances as of the transfer's day, chosen in the screen's date picker.
        CashBankBalanceActivity balances = (CashBankBalanceActivity) open(1135);
        Calendar day = Calendar.getInstance();
        day.setTime(saved.get(0).getCreatedDate());
        balances.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 20; i++) StartFlow.idle();
        List<String> texts = StartFlow.visibleTexts(balances);
        String cash = texts.get(texts.indexOf("Cash") + 1), bank = texts.get(texts.indexOf("Bank") + 1);
        assertTrue(cash, cash.startsWith("250.00") && cash.contains("Cr"));
        assertTrue(bank, bank.startsWith("250.00") && bank.contains("Dr"));
    }
}
