package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.services.AlarmManagerReceiver;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The trial clock and the purchase screen, as a new user meets them from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class LicenceJobsTest {

    private StartFlow flow;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    private DashboardActivity skipToDashboard() {
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        return (DashboardActivity) flow.passOnboarding("Corner Shop");
    }

    @Test
    public void pastTheTrialsEndByTheTimeServerANewSaleIsRefused() throws Exception {
        DashboardActivity dashboard = skipToDashboard();
        // The time server is 31 days on; the daily alarm runs the trial clock against it.
        flow.server.clockAhead = TimeUnit.DAYS.toMillis(31);
        new AlarmManagerReceiver().onReceive(app, new Intent());
        for (int i = 0; i < 400 && InAppSettingSharePref.getKeyMaxDate(app) < System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30); i++) {
            StartFlow.idle();
        }
        assertTrue(InAppSettingSharePref.getKeyMaxDate(app) > System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));

        dashboard.openMenu(101);
        Activity next = flow.next();
        assertTrue(next.getClass().getName(), next instanceof InAppActivity);
        assertEquals(app.getString(R.string.trial_period_expired), ((TextView) next.findViewById(R.id.statusText)).getText().toString());
        assertFalse(Utils.getAppAccess(app));
    }

    @Test
    public void thePlansScreenShowsThePlansAndUnpaidTheGateStaysClosed() throws Exception {
        DashboardActivity dashboard = skipToDashboard();
        dashboard.openMenu(119);
        InAppActivity plans = (InAppActivity) flow.next();
        assertTrue(((TextView) plans.findViewById(R.id.statusText)).getText().toString()
                .startsWith(app.getString(R.string.trial_period_active)));
        // No plan bought yet: the monthly and annual plans are offered, the one-time one is not.
        assertEquals(View.VISIBLE, plans.findViewById(R.id.layout_annual).getVisibility());
        assertEquals(View.GONE, plans.findViewById(R.id.layout_managed_purchase).getVisibility());

        // Play Billing answers that nothing is bought: no paid plan comes into force.
        plans.queryPurchaseResult(Collections.emptyList());
        plans.onPurchasesUpdated(null, false);
        StartFlow.idle();
        assertTrue(InAppSettingSharePref.getHashMapInappPurchase(app) == null);
        assertFalse(Utils.purchaseStatus(app));
        assertEquals(3, PreferenceUtils.readFromPreferencesInt(app, "purchase_status", 3));

        // A user who skipped registration signs in before buying.
        flow.click(R.id.button2);
        assertTrue(flow.next() instanceof SignInActivity);
    }
}
