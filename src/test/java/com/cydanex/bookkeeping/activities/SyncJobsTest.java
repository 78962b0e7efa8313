/*
 * Drives the app under Robolectric through sign-up, onboarding and dashboard menus, then checks
 * what reaches the test server and what stays pending in the local database after cloud sync. Each
 * test gets a new StartFlow in setUp, which is stopped in tearDown. signUpAndRestart and saleOrder
 * build the starting state. syncBehindGate starts the sync work directly and waits on the
 * WorkManager jobs tagged "SyncWorkManager" before and after it. serverRecords reads back what the
 * server holds for the signed-in organisation. freshInstall wipes the database, its singleton and
 * all preferences, so a later sign-in must download everything again.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.cydanex.bookkeeping.utilities.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Cloud sync against the stand-in server. The dashboard's sync button goes through
 * SyncUtils.startManualSyncing, whose gate refuses a trial user signed up by e-mail until the
 * address is verified (the stand-in sends no mail); the runs begin behind it, with the sync work
 * that the gate starts (Utils.startSyncingService).
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    /**
     * One per test, so screens and server state from an earlier test never carry over; its screen
     * field is the activity the next click or type acts on.
     */
    private StartFlow flow;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Preferences and the database singleton are both reached through this application, so
        // helpers read the same store the app writes.
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
    }

    @After
    public void tearDown() {
        // Stopping the flow here pairs with the new StartFlow built in setUp for every test.
        flow.stop();
    }

    /**
     * The organisation id the app saved after sign-up, or 0 before one exists; every pending-count
     * DAO call in these tests is keyed by it.
     */
    private long orgId() {
        return PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
    }

    /** Signs up, passes onboarding, and starts the app again (the cached organisation loads at start). */
    private DashboardActivity signUpAndRestart(String email) {
        flow.launch();
        flow.click(R.id.Registration);
        flow.next();
        flow.type(R.id.et_workspace_name, "Corner Shop");
        flow.type(R.id.et_email, email);
        flow.type(R.id.et_password, "secret1");
        flow.type(R.id.et_confirm_password, "secret1");
        flow.click(R.id.btn_register);
        flow.next();
        flow.passOnboarding("Corner Shop");
        // The second launch is the restart; the cast fails if it lands anywhere but the dashboard.
        return (DashboardActivity) flow.launch();
    }

    private void syncBehindGate() throws Exception {
        // A sync that the dashboard started is waited for first, so that this one is not kept out.
        waitForSyncs();
        Utils.startSyncingService(app, true);
        // Waiting again lets the run just enqueued finish before any test reads the server.
        waitForSyncs();
    }

    private void waitForSyncs() throws Exception {
        // Blocks on each WorkInfo future and idles the looper up to 600 times while any tagged job
        // is unfinished; allMatch on an empty list is true, so with no job queued it returns at
        // once, and running out of steps does not fail by itself but leaves the assertions to
        // fail.
        for (int i = 0; i < 600 && !androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("SyncWorkManager").get().stream().allMatch(w -> w.getState().isFinished()); i++) {
            StartFlow.idle();
        }
    }

    /** What the stand-in holds for the signed-in organisation, read through its pull endpoint. */
    private JsonObject serverRecords() throws Exception {
        // POSTs an empty JSON body with the saved "app_access_token" as the accessToken header;
        // getInputStream throws on an error status, so a rejected token fails the test here rather
        // than returning an empty object.
        HttpURLConnection c = (HttpURLConnection) new URL(flow.server.url() + "/app/rest/v1/sync/pull").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("accessToken", PreferenceUtils.readFromPreferences(app, "app_access_token", ""));
        c.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void manualSyncPushesTheNewRecordsAndMarksThemSent() throws Exception {
        DashboardActivity dashboard = signUpAndRestart("owner@shop.test");
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        saleOrder(dashboard, "Acme Traders", "3", "40");
        // Counted before any sync, and required to be above zero so that the later equality with
        // the pushed list size proves something.
        int toSend = StartFlow.read(() -> database.syncCountDao().getAccountCountForPost(orgId()));
        assertTrue(toSend > 0);
        // saleOrder left the flow on a later screen, so the current screen is pointed back at the
        // dashboard.
        flow.screen = dashboard;

        // The sync button: the gate refuses an unverified e-mail, and nothing leaves the device.
        dashboard.openMenu(1001);
        // Forty idle steps give the refused sync time to act; a totalRecord of 0 then shows
        // nothing was sent.
        for (int i = 0; i < 40; i++) StartFlow.idle();
        assertEquals(0, serverRecords().get("totalRecord").getAsInt());

        syncBehindGate();
        JsonObject held = serverRecords();
        // The pushed account list must match the pre-sync pending count, and the pending count
        // must then be 0, so every pending account was sent and marked.
        assertEquals(toSend, held.getAsJsonArray("accountList").size());
        assertTrue(held.toString().contains("\"nameOfAccount\":\"Sale Account\""));
        assertEquals(0, (int) StartFlow.read(() -> database.syncCountDao().getAccountCountForPost(orgId())));
        assertEquals(1, held.getAsJsonArray("saleOrderList").size());
        // The order's amount is quantity times rate: 3 × 40 = 120.
        assertEquals(120.0, held.getAsJsonArray("saleOrderList").get(0).getAsJsonObject().get("amount").getAsDouble(), 0.001);
        assertEquals(0, (int) StartFlow.read(() -> database.syncCountDao().getSaleOrderCountForPost(orgId())));
    }

    /** The organisation that sync reads is the application's, loaded when the dashboard opens after onboarding. */
    @Test
    public void syncRightAfterSignUpPushesTheOrganisationsRecords() throws Exception {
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
        int toSend = StartFlow.read(() -> AccountingAppDatabase.getInstance(app).syncCountDao().getAccountCountForPost(orgId()));

        // No restart here, so the organisation sync reads is the one loaded when the dashboard
        // opened at the end of onboarding.
        syncBehindGate();
        assertEquals(toSend, serverRecords().getAsJsonArray("accountList").size());
    }

    /**
     * A sale order left under another organisation (as a botched organisation switch leaves it)
     * is not this organisation's to push: sync sends nothing of it, it stays pending under its
     * organisation, and nothing is listed as rejected.
     */
    @Test
    public void anotherOrganisationsOrderIsNeitherPushedNorRejected() throws Exception {
        DashboardActivity dashboard = signUpAndRestart("owner@shop.test");
        saleOrder(dashboard, "Acme Traders", "3", "40");
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        // One above the signed-in id, so it is always a different organisation.
        long other = orgId() + 1;
        String order = StartFlow.read(() -> {
            // Raw SQL bypasses the DAOs and moves every sale order to the other organisation with
            // pushFlag 2; the order's unique id is then read through the pending query for that
            // organisation, so it is known to be listed there before sync.
            database.getOpenHelper().getWritableDatabase().execSQL("UPDATE SaleOrderEntity SET orgId = ?, pushFlag = 2", new Object[]{other});
            return database.getSaleOrderDao().getAllNewSaleOrderDataByPushFlag(other, 100).get(0).getSaleOrderEntity().getUniqueSaleOrderId();
        });

        syncBehindGate();
        JsonObject held = serverRecords();
        assertTrue(held.getAsJsonArray("accountList").size() > 0);
        // The server may omit the list entirely or send it empty; both count as nothing pushed.
        assertTrue(!held.has("saleOrderList") || held.getAsJsonArray("saleOrderList").size() == 0);
        // After sync the same order is still the first pending one under the other organisation.
        assertEquals(order, StartFlow.read(() -> database.getSaleOrderDao().getAllNewSaleOrderDataByPushFlag(other, 100)).get(0).getSaleOrderEntity().getUniqueSaleOrderId());
        assertTrue(StartFlow.read(() -> database.syncRejectedDao().getRejectedOtherKeys()).isEmpty());
    }

    /** A sale order that the server rejected is listed as rejected, and Retry all sends it again. */
    @Test
    public void aRejectedOrderIsSentAgainByRetryAll() throws Exception {
        DashboardActivity dashboard = signUpAndRestart("owner@shop.test");
        // Any sync the dashboard started ends before the order and its rejected entry are written.
        waitForSyncs();
        saleOrder(dashboard, "Acme Traders", "3", "40");
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        // A rejected entry for the current organisation whose otherUniqueKeyFK points at the order
        // just entered, so the rejected list has exactly this order to retry.
        com.cydanex.bookkeeping.database.entities.SyncRejectedEntity rejected = new com.cydanex.bookkeeping.database.entities.SyncRejectedEntity();
        rejected.setUniqueKeySyncReject("rejected-order");
        rejected.setOrgId(orgId());
        rejected.setEntityType(com.cydanex.bookkeeping.utilities.Constance.ENTITY_TYPE_SALE_ORDER);
        rejected.setPushFlag(1);
        rejected.setOtherUniqueKeyFK(StartFlow.read(() -> database.getSaleOrderDao().getAllNewSaleOrderDataByPushFlag(orgId(), 100).get(0).getSaleOrderEntity().getUniqueSaleOrderId()));
        StartFlow.read(() -> database.syncRejectedDao().insertRejected(rejected));

        // The list screen is started from the dashboard; flow.next() moves onto it and twenty idle
        // steps let it load before Retry all is clicked.
        dashboard.startActivity(new android.content.Intent(dashboard, SyncingRejectedListActivity.class));
        flow.next();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        flow.click(R.id.retryAllButton);
        // Polls the server with a new request on each of up to 400 idle steps until a
        // saleOrderList appears.
        for (int i = 0; i < 400 && !serverRecords().has("saleOrderList"); i++) StartFlow.idle();
        assertEquals(1, serverRecords().getAsJsonArray("saleOrderList").size());
    }

    @Test
    public void theDashboardShowsTheTimeOfTheLastSync() throws Exception {
        DashboardActivity dashboard = signUpAndRestart("owner@shop.test");
        // Before any sync the dashboard shows no time.
        assertEquals("", ((android.widget.TextView) dashboard.findViewById(R.id.lastSyncedOnTv)).getText().toString());
        // Truncated to the minute because the shown time has no seconds: 10:37:45.123 becomes
        // 10:37:00.000, and the parsed time must lie between that and now.
        long before = System.currentTimeMillis() / 60_000 * 60_000;

        syncBehindGate();
        // Relaunched so the dashboard reads the stored sync time afresh.
        dashboard = (DashboardActivity) flow.launch();
        String shown = ((android.widget.TextView) dashboard.findViewById(R.id.lastSyncedOnTv)).getText().toString();
        // Parsed with the same pattern the dashboard formats with, in English so the AM/PM marker
        // parses; the shown text is the failure message.
        long at = new java.text.SimpleDateFormat(com.cydanex.bookkeeping.utilities.date.DateUtil.DATE_FORMAT_HH_MM_A,
                java.util.Locale.ENGLISH).parse(shown).getTime();
        assertTrue(shown, at >= before && at <= System.currentTimeMillis());
    }

    /**
     * The drawer's sync (1001) of a user stored as paid and verified (this test's own call): when
     * it ends while the dashboard is open, the spinner hides and the time of the sync shows.
     */
    @Test
    public void theDrawersSyncEndsOnTheDashboardWithItsTime() throws Exception {
        DashboardActivity dashboard = signUpAndRestart("owner@shop.test");
        // With these two flags stored, the gate lets the drawer's sync through without the test's
        // own direct start.
        PreferenceUtils.saveToPreferencesInt(app, "purchase_status", 1);
        PreferenceUtils.saveToPreferencesInt(app, "email_verification_flag", 1);
        dashboard.openMenu(1001);
        // Idles while the worker runs, up to 600 steps, then once more so the dashboard can react
        // to the end.
        for (int i = 0; i < 600 && Utils.isMyWorkerRunning(app, "SyncWorkManager"); i++) StartFlow.idle();
        StartFlow.idle();

        // A stored time above zero shows the sync recorded its end; the label must show that same
        // time formatted by DateUtil.
        long synced = com.cydanex.bookkeeping.syncManagement.syncUtils.SyncPreference.getSyncLastUpdatedTime(app);
        assertTrue(synced > 0);
        assertEquals(com.cydanex.bookkeeping.utilities.date.DateUtil.convertDateToStringForDisplay(com.cydanex.bookkeeping.utilities.date.DateUtil.DATE_FORMAT_HH_MM_A,
                new java.util.Date(synced)), ((android.widget.TextView) dashboard.findViewById(R.id.lastSyncedOnTv)).getText().toString());
        assertEquals(android.view.View.GONE, dashboard.findViewById(R.id.syncProgressBar).getVisibility());
    }

    /** A sale order of one line, entered on the order screen of the dashboard's menu (1015). */
    private void saleOrder(DashboardActivity dashboard, String client, String qty, String rate) throws Exception {
        // The customer is inserted straight into the database under the key "client-" plus its
        // name, so the customer field finds it by the typed name.
        com.cydanex.bookkeeping.database.entities.ClientEntity customer = new com.cydanex.bookkeeping.database.entities.ClientEntity();
        customer.setOrgName(client);
        customer.setClientType(1);
        customer.setUniqueKeyClient("client-" + client);
        StartFlow.read(() -> AccountingAppDatabase.getInstance(app).clientsDao().insert(customer));
        dashboard.openMenu(1015);
        flow.next();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.item_view_customer_name_sp, client);
        flow.click(R.id.l_add_product);
        flow.type(R.id.et_list_tv_select_product, "Tea");
        flow.type(R.id.et_list_qty, qty);
        flow.type(R.id.et_list_rate, rate);
        flow.click(R.id.l_done_form);
        // Idle steps let the form close before the menu is used.
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.tv_open_menu);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // Moves on to whatever screen the menu click opened.
        flow.next();
    }

    @Test
    public void detailedSyncViewListsTheSyncedAreasFromTheDashboardMenu() {
        DashboardActivity dashboard = signUpAndRestart("owner@shop.test");
        dashboard.openMenu(1002);
        Activity detail = flow.next();
        assertTrue(detail instanceof SyncDetailedViewActivity);
        androidx.recyclerview.widget.RecyclerView rows = detail.findViewById(R.id.syncDetailRv);
        // One row per entry of SyncUtils.getSyncDetailList, the same list the screen is built
        // from.
        assertEquals(com.cydanex.bookkeeping.syncManagement.syncUtils.SyncUtils.getSyncDetailList(app).size(), rows.getAdapter().getItemCount());
        assertTrue(StartFlow.visibleTexts(detail).contains(app.getString(R.string.setting_title_Organization)));
    }

    @Test
    public void signInOnAFreshInstallDownloadsTheOrganisationAndAccounts() throws Exception {
        signUpAndRestart("owner@shop.test");
        // The sync fills the server, so a later sign-in has records to download; the account count
        // is taken from the first database before it is wiped.
        syncBehindGate();
        AccountingAppDatabase old = AccountingAppDatabase.getInstance(app);
        int accounts = StartFlow.read(() -> old.accountsDao().getAccountRecordCount(11));

        freshInstall();
        flow.launch();
        flow.click(R.id.SignUpMsg);
        flow.type(R.id.UserName, "owner@shop.test");
        flow.type(R.id.Password, "secret1");
        flow.click(R.id.RegistrationNew);
        // The sign-in must pass through LoginSyncActivity before reaching the dashboard.
        Activity download = flow.next();
        assertTrue(String.valueOf(download), download instanceof LoginSyncActivity);
        assertTrue(flow.next() instanceof DashboardActivity);

        AccountingAppDatabase database = AccountingAppDatabase.getInstance(app);
        assertEquals("Corner Shop", StartFlow.read(() -> database.organizationDao().getOrganizationEntityById(orgId())).getOrganizationName());
        // The downloaded database must hold the organisation by its saved id and as many records
        // from getAccountRecordCount(11) as before the wipe.
        assertEquals(accounts, (int) StartFlow.read(() -> database.accountsDao().getAccountRecordCount(11)));
    }

    /** The app's data as a new installation has it: no database, no preferences. */
    private void freshInstall() throws Exception {
        // Screens are stopped and the database closed before its file is deleted, so nothing
        // writes to it afterwards.
        flow.stopScreens();
        AccountingAppDatabase.getInstance(app).close();
        app.deleteDatabase("tacktile_accounting_db");
        // Nulling the static instance makes the next getInstance build a new database instead of
        // returning the closed one.
        java.lang.reflect.Field instance = AccountingAppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        File[] prefs = new File(app.getDataDir(), "shared_prefs").listFiles();
        // listFiles gives null when the directory is absent, which is read as no files; commit
        // writes each clear synchronously, before sign-in begins.
        for (File file : prefs == null ? new File[0] : prefs) {
            app.getSharedPreferences(file.getName().replace(".xml", ""), 0).edit().clear().commit();
        }
    }
}
