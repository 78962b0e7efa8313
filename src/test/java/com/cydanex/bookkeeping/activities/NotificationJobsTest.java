/*
 * Checks that two payments stored under one payment key reach the user as a notification and as a
 * group on the duplicate payments screen. Each test starts from a Robolectric run of the app that
 * skips registration and passes onboarding to the dashboard. Every later screen is then read
 * through flow.next() and flow.screen, and tearDown stops the flow so the next test starts fresh.
 * Waits are bounded loops around StartFlow.idle(), so a condition that never comes ends in a
 * failed assertion rather than a hang.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** The notifications screen from the dashboard drawer, and the duplicate payments screen from one of its entries. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /**
     * Shared by setUp, the tests and tearDown; every change of screen is taken from it through
     * next().
     */
    private StartFlow flow;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        // The cast holds only because onboarding after a skipped registration ends on the
        // dashboard; both tests click and read on this instance.
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    @Test
    public void aPaymentStoredTwiceIsNotifiedAndListedAmongDuplicatePayments() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The id stored during onboarding; the default 0 is used only if none was stored, and then
        // the payments would be filed under organisation 0.
        long orgId = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        // Two separate entities share one payment key and one ledger key; the assertions below
        // expect this pair to be reported with a count of 1.
        for (int i = 0; i < 2; i++) {
            PaymentEntity payment = new PaymentEntity();
            payment.setUniqueKeyPayment("PAY-twice");
            payment.setUniqueKeyFKLedger("LED-twice");
            payment.setOrgId(orgId);
            payment.setAmount(250);
            payment.setDateOfPayment(new Date());
            payment.setDeviceCreateDate(new Date());
            StartFlow.read(() -> AccountingAppDatabase.getInstance(app).paymentDao().insert(payment));
        }

        // Back on the dashboard, its badge counts the notifications and the drawer marks the duplicate payments' entry.
        flow.controller.pause().resume();
        TextView badge = dashboard.findViewById(R.id.notificationBadgeTv);
        android.widget.ExpandableListView drawer = dashboard.findViewById(R.id.menuListELV);
        String entry = "";
        // Up to 40 rounds: each one idles, then walks every group and child of the drawer for the
        // menu model with id 1163, renders that child's view and reads its text, stopping once the
        // marker character shows.
        for (int i = 0; i < 40 && !entry.contains("\u2B24"); i++) {
            StartFlow.idle();
            for (int g = 0; g < drawer.getExpandableListAdapter().getGroupCount(); g++) {
                for (int c = 0; c < drawer.getExpandableListAdapter().getChildrenCount(g); c++) {
                    if (((com.cydanex.bookkeeping.models.MenuModel) drawer.getExpandableListAdapter().getChild(g, c)).getUniqueMenuId() == 1163) {
                        entry = ((TextView) drawer.getExpandableListAdapter().getChildView(g, c, false, null, drawer).findViewById(R.id.txt_dashboard_child_item)).getText().toString();
                    }
                }
            }
        }
        assertTrue(entry.contains("\u2B24"));
        // The badge text must parse as an integer; a blank badge throws NumberFormatException
        // instead of failing the assertion.
        assertTrue(Integer.parseInt(badge.getText().toString()) > 0);

        dashboard.findViewById(R.id.notificationMenu).performClick();
        assertTrue(flow.next() instanceof NotificationActivity);
        RecyclerView list = flow.screen.findViewById(R.id.notificationRecycler);
        for (int i = 0; i < 40 && !StartFlow.visibleTexts(flow.screen).contains(app.getString(R.string.duplicate_payment_detected)); i++) StartFlow.idle();
        assertTrue(StartFlow.visibleTexts(flow.screen).contains(app.getString(R.string.duplicate_payment_detected)));
        assertTrue(StartFlow.visibleTexts(flow.screen).contains(app.getString(R.string.duplicate_payment_message, 1)));

        // Only rows already laid out as children of the list are checked, and each row whose title
        // matches the duplicate payment title is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_text);
            if (app.getString(R.string.duplicate_payment_detected).contentEquals(title.getText())) list.getChildAt(i).performClick();
        }
        assertTrue(flow.next() instanceof DuplicatePaymentScenariosActivity);
        // The duplicates page lists the payment's key under the payment scenarios' group, with its count.
        android.widget.ExpandableListView groups = flow.screen.findViewById(R.id.groupListView);
        // Up to 400 rounds for the group list to get a first child; that row must be the payment
        // group with a count of 1, one for the key stored twice.
        for (int i = 0; i < 400 && groups.getChildCount() == 0; i++) StartFlow.idle();
        android.view.View row = groups.getChildAt(0);
        assertEquals(app.getString(R.string.OPenerDoc), ((TextView) row.findViewById(R.id.row_rejected_parent_sync_txt)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.row_rejected_sync_rowcount)).getText().toString());
    }

    @Test
    public void theDrawersDuplicatePaymentsEntryOpensTheirScreen() {
        // The same screen opened straight from the drawer entry id, with no payments stored.
        dashboard.openMenu(1163);
        assertTrue(flow.next() instanceof DuplicatePaymentScenariosActivity);
    }
}
