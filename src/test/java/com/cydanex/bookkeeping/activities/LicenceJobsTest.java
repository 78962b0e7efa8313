package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.AccountingApplication;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.DeviceSettingEntity;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.inAppPurchase.inapp.InAppSettingSharePref;
import com.cydanex.bookkeeping.services.AlarmManagerReceiver;
import com.cydanex.bookkeeping.services.ReminderForOverdueAlarmReceiver;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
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

    private DashboardActivity register(String organisation, String email) {
        flow.click(R.id.Registration);
        flow.next();
        flow.type(R.id.et_workspace_name, organisation);
        flow.type(R.id.et_email, email);
        flow.type(R.id.et_password, "secret1");
        flow.type(R.id.et_confirm_password, "secret1");
        flow.click(R.id.btn_register);
        flow.next();
        return (DashboardActivity) flow.passOnboarding(organisation);
    }

    private List<String> organisations() throws Exception {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        List<String> names = new ArrayList<>();
        for (OrganizationEntity o : StartFlow.read(() -> database.organizationDao().getOrganizationEntities())) {
            names.add(o.getOrganizationName());
        }
        return names;
    }

    @Test
    public void aSecondOrganisationIsAddedAndSwitchedToEachWithItsOwnBooks() throws Exception {
        flow.launch();
        DashboardActivity dashboard = register("Corner Shop", "owner@shop.test");
        long first = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        dashboard.openMenu(1005);
        flow.next();
        flow.click(R.id.addUserButton);
        flow.next();
        DashboardActivity second = register("Market Stall", "stall@shop.test");
        assertEquals(Collections.singletonList("Market Stall"), organisations());

        second.openMenu(1005);
        Activity list = flow.next();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getChildCount());
        TextView firstRow = rows.getChildAt(0).findViewById(R.id.rowItemUserNameTv);
        assertEquals("owner@shop.test", firstRow.getText().toString());
        // The screens under the list are stopped, as on a device, so no reload of theirs reads the
        // database while the switch replaces its file.
        flow.coverEarlierScreens();
        firstRow.performClick();
        // The main thread is kept free while the switch runs, as on a device: the reloads that emptying the
        // tables starts run at once, not while the restore replaces the database file.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end
                && PreferenceUtils.readFromPreferences(app, "organisation_id", 0L) != first; )
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1));
        assertEquals(first, PreferenceUtils.readFromPreferences(app, "organisation_id", 0L));
        // The app restarts on the chosen organisation.
        Activity screen = flow.next();
        for (int i = 0; i < 3 && !(screen instanceof DashboardActivity); i++) screen = flow.next();
        assertTrue(screen instanceof DashboardActivity);
        for (int i = 0; i < 400 && organisations().isEmpty(); i++) StartFlow.idle();
        assertEquals(Collections.singletonList("Corner Shop"), organisations());
    }

    @Test
    public void anOverdueSalePostsAReminderThatOpensTheSalesList() throws Exception {
        skipToDashboard();
        // Payment tracking on, as the settings' invoice payment tracking switch leaves it.
        DeviceSettingEntity setting = AccountingApplication.getInstance().getDeviceSetting();
        setting.setInvoicePaymentTracking(1);
        AccountingApplication.getInstance().setDeviceSetting(setting);
        // Stored too, as the switch stores it: a settings reload still pending from onboarding keeps it.
        StartFlow.read(() -> new com.cydanex.bookkeeping.database.repository.DeviceSettingRepository().insertUpdateAppSetting(setting));
        // An unpaid sale, due five days ago, as the invoice form saves it.
        SalesEntity sale = new SalesEntity();
        sale.setUniqueKeySales("sale-overdue");
        sale.setSalesFormatNumber("INV-7");
        sale.setAmount(120.0);
        sale.setBalance(120.0);
        sale.setCreateDate(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(20)));
        sale.setDeviceCreatedDate(sale.getCreateDate());
        sale.setDueDate(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(5)));
        sale.setDueDateFlag(1);
        StartFlow.read(() -> AccountingAppDatabase.getInstance(app).salesDao().insert(sale));

        // The reminder as the settings screen sets it: daily, from now.
        Intent set = new Intent("com.cydanex.bookkeeping.services.ACTION_SET_ALARM_REMINDER_FOR_OVERDUE_RECEIVER")
                .setClass(app, ReminderForOverdueAlarmReceiver.class)
                .putExtra("optionDateTime", System.currentTimeMillis()).putExtra("optionDailyWeekly", 0)
                .putExtra("isReminderOverdue", true);
        app.sendBroadcast(set);
        StartFlow.idle();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        NotificationManager notices = app.getSystemService(NotificationManager.class);
        for (int i = 0; i < 100 && shadowOf(notices).getAllNotifications().isEmpty(); i++) StartFlow.idle();

        Notification notice = shadowOf(notices).getNotification(0);
        assertEquals(app.getString(R.string.txt_you_have) + " 1 " + app.getString(R.string.txt_overdue_sales),
                shadowOf(notice).getContentText().toString());
        notice.contentIntent.send();
        assertTrue(flow.next() instanceof SalesListActivity);
    }

    /** A device restart: the system's BOOT_COMPLETED sets the trial clock's daily alarm and the overdue reminder again. */
    @Test
    public void afterARestartTheDailyAlarmAndTheOverdueReminderAreSetAgain() throws Exception {
        // A user signed up by e-mail (the reminder is set again for a saved organisation only).
        flow.launch();
        register("Corner Shop", "owner@shop.test");
        // The overdue reminder on, daily, as the settings screen stores it.
        long orgId = PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        StartFlow.read(() -> {
            com.cydanex.bookkeeping.database.entities.AppSettingEntity stored = database.appSettingDao().getDeviceSettingEntity(orgId);
            DeviceSettingEntity setting = Utils.getDeviceSetting(stored);
            setting.setReminderForOverdue(true);
            setting.setOptionDailyWeekly(0);
            setting.setOptionDateTime(System.currentTimeMillis());
            stored.setDeviceSettings(new com.google.gson.Gson().toJson(setting));
            return database.appSettingDao().update(stored);
        });
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertTrue(alarmTargets(alarms).isEmpty());

        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(boot, 0).size());
        app.sendBroadcast(boot);
        for (int i = 0; i < 100 && alarmTargets(alarms).size() < 2; i++) StartFlow.idle();
        List<String> targets = alarmTargets(alarms);
        assertTrue(targets.toString(), targets.contains(AlarmManagerReceiver.class.getName()));
        assertTrue(targets.toString(), targets.contains(com.cydanex.bookkeeping.services.ReminderOverdueReceiver.class.getName()));
    }

    private static List<String> alarmTargets(AlarmManager alarms) {
        List<String> targets = new ArrayList<>();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            targets.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        return targets;
    }
}
