/*
 * Robolectric tests of syncing between two installs of the same user, driven by a StartFlow
 * against its own HTTP server, flow.server. switchTo saves one install's database file and
 * preferences in a Device and loads another's in their place; tests use it to act as a second
 * install and then as the first again. Records are created through the real screens
 * (clientAndSale, purchaseAndPayment), and sync is started with Utils.startSyncingService. Each
 * test then idles until every WorkManager job with the sync's tag has finished. Results are
 * checked in the DAOs' pending counts and rows, in list screens, toasts and dialogs.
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Sync between two installs of the same user against the stand-in server, begun behind the sync
 * gate (an unverified e-mail) with the sync work that the gate starts, as SyncJobsTest does.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobs2Test {

    /**
     * One driver per test; its server is the one the sync talks to, and some tests stop it.
     */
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

    /**
     * Twenty idle passes: enough for the screen updates between the steps of a form.
     */
    private static void settle() {
        for (int i = 0; i < 20; i++) StartFlow.idle();
    }

    private AccountingAppDatabase db() {
        return AccountingAppDatabase.getInstance(app);
    }

    private long orgId() {
        return PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
    }

    private DashboardActivity signUp() {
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
        return (DashboardActivity) flow.launch();
    }

    /**
     * Idles up to 600 passes until every job tagged SyncWorkManager has finished. allMatch is true
     * on an empty list, so if the gate enqueued nothing the loop ends at once.
     */
    private void syncBehindGate() throws Exception {
        Utils.startSyncingService(app, true);
        for (int i = 0; i < 600 && !androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("SyncWorkManager").get().stream().allMatch(w -> w.getState().isFinished()); i++) {
            StartFlow.idle();
        }
    }

    /**
     * Ends this install as the process ends and leaves the app's data as the given device has it
     * (no database and no preferences for a new one); returns what this install had.
     */
    private Device switchTo(Device other) throws Exception {
        // Screens are stopped and the database is closed before its file is read, deleted and
        // replaced, so no open connection holds the old file.
        flow.stopScreens();
        db().close();
        java.lang.reflect.Field instance = AccountingAppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears AccountingAppDatabase's static instance field; the test relies on this so that
        // the next getInstance opens the file written here.
        instance.set(null, null);
        Device left = new Device();
        File database = app.getDatabasePath("tacktile_accounting_db");
        // readAllBytes throws if this install has no database file, so the current install must
        // have created one.
        left.database = java.nio.file.Files.readAllBytes(database.toPath());
        app.deleteDatabase("tacktile_accounting_db");
        // A Device with a null database, such as a new one, leaves no database file, as on a new
        // install.
        if (other.database != null) java.nio.file.Files.write(database.toPath(), other.database);
        File[] prefs = new File(app.getDataDir(), "shared_prefs").listFiles();
        // listFiles returns null when the directory is missing; that case is treated as no
        // preference files.
        for (File file : prefs == null ? new File[0] : prefs) {
            String name = file.getName().replace(".xml", "");
            // getAll is copied into a new map before the file is cleared, so the saved values
            // survive the clear.
            left.prefs.put(name, new java.util.HashMap<>(app.getSharedPreferences(name, 0).getAll()));
            app.getSharedPreferences(name, 0).edit().clear().commit();
        }
        other.prefs.forEach((name, values) -> {
            android.content.SharedPreferences.Editor editor = app.getSharedPreferences(name, 0).edit();
            values.forEach((key, value) -> {
                // Restores each value with its own typed setter. Any value that is not a String,
                // Long, Integer, Boolean or Float is taken as a string set, the only other type
                // SharedPreferences stores.
                if (value instanceof String) editor.putString(key, (String) value);
                else if (value instanceof Long) editor.putLong(key, (Long) value);
                else if (value instanceof Integer) editor.putInt(key, (Integer) value);
                else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
                else if (value instanceof Float) editor.putFloat(key, (Float) value);
                else editor.putStringSet(key, (java.util.Set<String>) value);
            });
            // commit writes synchronously, so the next launch reads the restored values.
            editor.commit();
        });
        return left;
    }

    /** One install's data: its database file and its preferences. */
    private static class Device {
        /**
         * The raw bytes of the database file; null for a new install.
         */
        byte[] database;
        /**
         * Keyed by preference file name, then by key within that file.
         */
        final java.util.Map<String, java.util.Map<String, ?>> prefs = new java.util.HashMap<>();
    }

    /** Sign-in as the same user on a new install, and the first download. */
    private DashboardActivity signInOnAFreshInstall() throws Exception {
        // With the preferences of a new install, the launch opens the sign-in screen.
        flow.launch();
        flow.click(R.id.SignUpMsg);
        flow.type(R.id.UserName, "owner@shop.test");
        flow.type(R.id.Password, "secret1");
        flow.click(R.id.RegistrationNew);
        // After sign-in, the first download runs on LoginSyncActivity, which must then start the
        // dashboard.
        assertTrue(flow.next() instanceof LoginSyncActivity);
        return (DashboardActivity) flow.next();
    }

    /** A client added on its screen (1111) and a sale to it through the sale form (1011). */
    private void clientAndSale(DashboardActivity dashboard) {
        dashboard.openMenu(1111);
        Activity add = flow.next();
        flow.type(R.id.add_client_name, "Acme Traders");
        flow.click(R.id.toolbar_save_text);
        // Waits until the add-client screen finishes, so the client exists before the sale form
        // looks it up.
        for (int i = 0; i < 400 && !add.isFinishing(); i++) StartFlow.idle();
        dashboard.openMenu(1011);
        flow.next();
        for (int i = 0; i < 5; i++) StartFlow.idle();
        flow.type(R.id.account_name_input, "Acme Traders");
        flow.click(R.id.empty_cart_layout);
        flow.type(R.id.product_name_input, "Tea");
        // Quantity 2 at rate 50 gives the 100 that the other install expects to see as "$100.00".
        flow.type(R.id.quantity_input, "2");
        flow.type(R.id.rate_input, "50");
        flow.click(R.id.client_layout2);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.client_section);
        for (int i = 0; i < 10; i++) StartFlow.idle();
        flow.click(R.id.update_payment);
        assertTrue(flow.next() instanceof SalesListActivity);
    }

    /** A purchase of 80 from the client through the purchase form (1021), with a payment of 30 on its payment step. */
    private void purchaseAndPayment(DashboardActivity dashboard) {
        dashboard.openMenu(1021);
        Activity purchase = flow.next();
        settle();
        // The client saved by clientAndSale, so this helper must run after it.
        flow.type(R.id.clientInput, "Acme Traders");
        flow.type(2131298895, "Milk");
        flow.type(2131298921, "4");
        flow.type(R.id.amountInput, "20");
        flow.click(R.id.add_product_button);
        settle();
        flow.click(R.id.saveAndNewButton);
        settle();
        flow.click(R.id.btnAddPayment);
        settle();
        android.app.Dialog pay = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.AutoCompleteTextView account = pay.findViewById(R.id.edit_account);
        account.setText("Cash");
        // Sets the text to "Cash", then calls the field's item listener directly with a throwaway
        // ListView that holds the field's adapter, choosing position 1 with id 1.
        account.getOnItemClickListener().onItemClick(new android.widget.ListView(purchase) {{ setAdapter(account.getAdapter()); }}, null, 1, 1);
        ((android.widget.EditText) pay.findViewById(R.id.edit_amount)).setText("30");
        pay.findViewById(R.id.btn_save).performClick();
        settle();
        // Recalculating must end on the purchase list, which is the sign that the purchase and its
        // payment were saved.
        flow.click(R.id.btnRecalculate);
        assertTrue(flow.next() instanceof PurchaseListActivity);
    }

    @Test
    public void secondInstallPullsTheRecordsOfTheFirstAndListsThem() throws Exception {
        DashboardActivity first = signUp();
        clientAndSale(first);
        purchaseAndPayment(first);
        syncBehindGate();
        // No sales left to post means the first install sent its sale.
        assertEquals(0, (int) StartFlow.read(() -> db().syncCountDao().getSaleCountForPost(orgId())));

        // The returned data of the first install is not kept here; the second install starts with
        // no database and no preferences.
        switchTo(new Device());
        DashboardActivity second = signInOnAFreshInstall();
        syncBehindGate();
        // The first sync on the second install pulls one sale, one purchase and one payment from
        // the server.
        assertEquals(1, StartFlow.read(() -> db().salesDao().getAllOrderedSalesList()).size());
        assertEquals(1, StartFlow.read(() -> db().purchaseDao().getAllPurchaseList(0)).size());
        assertEquals(1, StartFlow.read(() -> db().paymentDao().getAllPaymentList()).size());

        second.openMenu(1012);
        Activity sales = flow.next();
        settle();
        String rows = PurchaseJobTest.rowTexts(sales.findViewById(R.id.saleListRV)).toString();
        assertTrue(rows, rows.contains("Acme Traders") && rows.contains("$100.00"));
        second.openMenu(1022);
        Activity purchases = flow.next();
        settle();
        rows = PurchaseJobTest.rowTexts(purchases.findViewById(R.id.purchaseListRV)).toString();
        assertTrue(rows, rows.contains("Acme Traders") && rows.contains("$80.00"));
        second.openMenu(1112);
        Activity clients = flow.next();
        settle();
        assertTrue(PurchaseJobTest.rowTexts(clients.findViewById(R.id.recyclerView)).contains("Acme Traders"));
        second.openMenu(1132);
        Activity payments = flow.next();
        settle();
        // the paid tab
        ((com.google.android.material.tabs.TabLayout) payments.findViewById(R.id.tab_layout)).getTabAt(1).select();
        settle();
        String paid = "";
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) payments).getSupportFragmentManager().getFragments()) {
            // Reads the rows of the PaymentGivenFragment's list; if several are present, the last
            // one found wins.
            if (f instanceof app.invoice2.PaymentGivenFragment) paid = PurchaseJobTest.rowTexts(f.getView().findViewById(2131298721)).toString();
        }
        assertTrue(paid, paid.contains("Acme Traders") && paid.contains("$30.00"));
    }

    @Test
    public void saleDeletedOnOneInstallIsDeletedOnTheOtherAfterSync() throws Exception {
        clientAndSale(signUp());
        syncBehindGate();
        // Keeps the first install's data so the test can switch back to it later.
        Device first = switchTo(new Device());
        signInOnAFreshInstall();
        syncBehindGate();
        assertEquals(1, StartFlow.read(() -> db().salesDao().getAllOrderedSalesList()).size());

        // On the first install, the sale list's row delete, confirmed, then sync.
        Device second = switchTo(first);
        // With the first install's preferences restored, the launch goes straight to the
        // dashboard.
        DashboardActivity dashboard = (DashboardActivity) flow.launch();
        dashboard.openMenu(1012);
        SalesListActivity list = (SalesListActivity) flow.next();
        settle();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.saleListRV);
        // Calls the activity's item handler for the delete action on the first row's entity, then
        // presses the confirmation dialog's positive button.
        list.onItemClick(R.id.delete, 0, ((com.cydanex.bookkeeping.adapters.SalesListAdapter) rows.getAdapter()).getEntities().get(0));
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, StartFlow.read(() -> db().salesDao().getAllOrderedSalesList()).size());
        // the deleted-record table holds the sale (table 5) until sync sends it
        assertEquals(1, StartFlow.read(() -> db().deletedRecordDao().getDeletedListByType(5)).size());
        syncBehindGate();
        // After sync, nothing is left in the deleted-record table, so the deletion was sent.
        assertEquals(0, StartFlow.read(() -> db().deletedRecordDao().getDeletedListByType(5)).size());

        // Back on the second install, the next sync must remove the sale the other install
        // deleted.
        switchTo(second);
        flow.launch();
        syncBehindGate();
        assertEquals(0, StartFlow.read(() -> db().salesDao().getAllOrderedSalesList()).size());
    }

    @Test
    public void syncWithTheServerDownShowsTheSyncMessageAndKeepsTheRecords() throws Exception {
        clientAndSale(signUp());
        int pending = StartFlow.read(() -> db().syncCountDao().getSaleCountForPost(orgId()));
        assertEquals(1, pending);
        // Stopping the server makes every sync call fail.
        flow.server.stop();
        // Clears earlier toasts, so only the sync's own toast can match.
        org.robolectric.shadows.ShadowToast.reset();
        syncBehindGate();
        // the sync's own failure toast (in the app's language)
        assertEquals(app.getString(2131888225), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A failed sync keeps the sale and its pending count.
        assertEquals(1, StartFlow.read(() -> db().salesDao().getAllOrderedSalesList()).size());
        assertEquals(pending, (int) StartFlow.read(() -> db().syncCountDao().getSaleCountForPost(orgId())));
    }

    @Test
    public void thoroughSyncFetchesTheSaleTheDeviceLacks() throws Exception {
        DashboardActivity dashboard = signUp();
        clientAndSale(dashboard);
        syncBehindGate();
        // the sale is lost on the device (no deletion recorded), while the server keeps it
        StartFlow.read(() -> { db().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM SalesEntity"); return null; });
        assertEquals(0, StartFlow.read(() -> db().salesDao().getAllOrderedSalesList()).size());

        dashboard.startActivity(new android.content.Intent(dashboard, ThoroughSyncingActivity.class));
        flow.next();
        flow.click(R.id.start_sync_button);
        // Same bounded wait as syncBehindGate, but for jobs tagged ThoroughSyncingWorkManager.
        for (int i = 0; i < 600 && !androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("ThoroughSyncingWorkManager").get().stream().allMatch(w -> w.getState().isFinished()); i++) {
            StartFlow.idle();
        }
        java.util.List<com.cydanex.bookkeeping.database.entities.SalesEntity> sales = StartFlow.read(() -> db().salesDao().getAllOrderedSalesList());
        assertEquals(1, sales.size());
        // The fetched sale carries the amount 100, from 2 at 50.
        assertEquals(100.0, sales.get(0).getAmount(), 0.001);
    }

    /** Thorough sync started with the server down ends with the sync's failure message, and the detailed sync view (1002) shows no spinner. */
    @Test
    public void thoroughSyncWithTheServerDownShowsTheSyncMessage() throws Exception {
        DashboardActivity dashboard = signUp();
        // Stopped before the thorough sync starts, so its first call already fails.
        flow.server.stop();
        org.robolectric.shadows.ShadowToast.reset();
        dashboard.startActivity(new android.content.Intent(dashboard, ThoroughSyncingActivity.class));
        flow.next();
        flow.click(R.id.start_sync_button);
        for (int i = 0; i < 600 && !androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("ThoroughSyncingWorkManager").get().stream().allMatch(w -> w.getState().isFinished()); i++) {
            StartFlow.idle();
        }
        settle();
        assertEquals(app.getString(2131888225), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        dashboard.openMenu(1002);
        // The detailed view opened after the failure shows no progress spinner.
        assertEquals(android.view.View.GONE, flow.next().findViewById(R.id.syncProgressBar).getVisibility());
    }

    /**
     * The detailed sync view (1002) follows the sync's count broadcasts: while the sync runs, the
     * sale, the purchase and the payment show on their rows as to send and sent.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h4000dp") // a screen tall enough for the rows read
    public void detailedSyncViewShowsEachAreasCountsWhileTheSyncRuns() throws Exception {
        DashboardActivity dashboard = signUp();
        clientAndSale(dashboard);
        purchaseAndPayment(dashboard);
        dashboard.openMenu(1002);
        Activity detail = flow.next();

        // Started here directly; the counts are read before syncBehindGate waits for the end of
        // the sync.
        Utils.startSyncingService(app, true);
        java.util.Map<String, String> shown = new java.util.HashMap<>();
        // The stand-in answers one call at a time under its lock: holding it holds the sync at its
        // next call once the three records are sent, before the sync ends (and clears its counts).
        synchronized (flow.server) {
            // Loops while any sale, purchase or payment still counts as pending. wait(5) releases
            // the server's lock for up to 5 ms, so the server can answer the call it is waiting
            // on. The loop is capped at 600 passes.
            for (int i = 0; i < 600 && StartFlow.read(() -> db().syncCountDao().getSaleCountForPost(orgId())
                    + db().syncCountDao().getPurchaseCountForPost(orgId()) + db().syncCountDao().getPaymentCountForPost(orgId())) > 0; i++) {
                flow.server.wait(5);
                StartFlow.idle();
            }
            // Still inside the lock, so the sync cannot end and reset the counts while the view
            // catches up.
            settle();
            androidx.recyclerview.widget.RecyclerView rows = detail.findViewById(R.id.syncDetailRv);
            for (int c = 0; c < rows.getChildCount(); c++) {
                android.view.View row = rows.getChildAt(c);
                // to send / sent, by the row's area
                shown.put(((android.widget.TextView) row.findViewById(R.id.entityNameTv)).getText().toString(),
                        ((android.widget.TextView) row.findViewById(R.id.totalCountToSendTv)).getText() + "/" + ((android.widget.TextView) row.findViewById(R.id.updatedCountToSendTv)).getText());
            }
        }
        // Once the lock is released, the sync can finish.
        syncBehindGate();
        // Each area shows one record to send and one sent.
        assertEquals(shown.toString(), "1/1", shown.get(app.getString(R.string.tile_title_Sales)));
        assertEquals(shown.toString(), "1/1", shown.get(app.getString(R.string.tile_title_Purchases)));
        assertEquals(shown.toString(), "1/1", shown.get(app.getString(R.string.tile_title_Cash_Pd)));
    }

    /**
     * Another install of the account reported a newer database (add/appDBVersion): the sync of a
     * user stored as paid and verified (this test's own call) sends nothing, and the screen it was
     * started on, the dashboard (1001) and then the detailed view (its start button), shows the
     * update-app dialog.
     */
    @Test
    public void aNewerDatabaseOnAnotherInstallStopsTheSyncWithTheUpdateAppDialog() throws Exception {
        DashboardActivity dashboard = signUp();
        clientAndSale(dashboard);
        // Posts straight to the server as another install, with the user's access token and a
        // database version one above this app's own.
        java.net.HttpURLConnection other = (java.net.HttpURLConnection) new java.net.URL(flow.server.url() + "/app/rest/v1/add/appDBVersion").openConnection();
        other.setRequestMethod("POST");
        other.setRequestProperty("accessToken", PreferenceUtils.readFromPreferences(app, "app_access_token", ""));
        other.setRequestProperty("appVersion", "1");
        other.setRequestProperty("dbVersion", String.valueOf(Utils.getDBVersionNumber(app) + 1));
        assertEquals(200, other.getResponseCode());
        // Marks the user as paid and verified, so the gate starts the sync instead of refusing it.
        PreferenceUtils.saveToPreferencesInt(app, "purchase_status", 1);
        PreferenceUtils.saveToPreferencesInt(app, "email_verification_flag", 1);

        dashboard.openMenu(1001);
        // Waits while the sync worker runs, up to 600 idle passes.
        for (int i = 0; i < 600 && Utils.isMyWorkerRunning(app, "SyncWorkManager"); i++) StartFlow.idle();
        settle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("updateAppForSync") instanceof com.cydanex.bookkeeping.dialog.AppVersionManageDialog);
        // The sale is still pending: the sync sent nothing.
        assertEquals(1, (int) StartFlow.read(() -> db().syncCountDao().getSaleCountForPost(orgId())));

        dashboard.openMenu(1002);
        androidx.fragment.app.FragmentActivity detail = (androidx.fragment.app.FragmentActivity) flow.next();
        // The detailed view's own button must show the same dialog, on its own fragment manager.
        flow.click(R.id.startSyncBtn);
        for (int i = 0; i < 600 && Utils.isMyWorkerRunning(app, "SyncWorkManager"); i++) StartFlow.idle();
        settle();
        assertTrue(detail.getSupportFragmentManager().findFragmentByTag("updateAppForSync") instanceof com.cydanex.bookkeeping.dialog.AppVersionManageDialog);
    }

    /** The detailed view's start button, pressed by the trial user whose e-mail is not verified: the gate starts no sync, and no spinner shows. */
    @Test
    public void syncTheGateRefusesLeavesTheSpinnerOff() throws Exception {
        signUp().openMenu(1002);
        Activity detail = flow.next();
        flow.click(R.id.startSyncBtn);
        settle();
        // No work with the sync tag was ever enqueued, so the gate refused the sync.
        assertTrue(androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("SyncWorkManager").get().isEmpty());
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.syncProgressBar).getVisibility());
    }

    /**
     * A server message for the organisation reaches the messaging service the manifest names for
     * MESSAGING_EVENT, which starts a sync: the sale is sent.
     */
    @Test
    public void aServerMessageForTheOrganisationStartsASync() throws Exception {
        clientAndSale(signUp());
        // Resolves the service the manifest declares for the messaging event in this package.
        android.content.pm.ResolveInfo handler = app.getPackageManager().resolveService(
                new android.content.Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(com.cydanex.bookkeeping.services.AccountingFirebaseMessagingService.class.getName(), handler.serviceInfo.name);
        com.cydanex.bookkeeping.services.AccountingFirebaseMessagingService service =
                org.robolectric.Robolectric.buildService(com.cydanex.bookkeeping.services.AccountingFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("server@fcm.googleapis.com")
                .addData("orgId", String.valueOf(orgId())).addData("actionPerformed", "1").build());
        // Unlike syncBehindGate, this loop keeps waiting while the list is empty, because the sync
        // is enqueued only after the message arrives.
        for (int i = 0; i < 600 && (androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("SyncWorkManager").get().isEmpty()
                || !androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("SyncWorkManager").get().stream().allMatch(w -> w.getState().isFinished())); i++) {
            StartFlow.idle();
        }
        // Zero sales to post: the message-started sync sent the sale.
        assertEquals(0, (int) StartFlow.read(() -> db().syncCountDao().getSaleCountForPost(orgId())));
    }
}
