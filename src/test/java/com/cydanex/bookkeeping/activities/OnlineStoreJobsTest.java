/*
 * Drives the online-store screens end to end under Robolectric through the shared StartFlow
 * helper, whose screen field holds the current activity and whose next() moves to the activity
 * just started. setUp signs up a new account by e-mail, passes onboarding and launches again, so
 * every test begins on the dashboard as a trial user. Tests open store screens by intent from
 * flow.screen, type and click through them, and pump the main looper with StartFlow.idle in
 * bounded loops until loads settle. They then check visible texts, first list rows, toasts or
 * which screen opened. The order test posts an order to the test server with the saved access
 * token and then waits on the sync work by its tag.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The online store. SettingsActivity.openStoreOrSubscription sends a trial user signed up by
 * e-mail to the purchase screen; the store's jobs begin behind that gate, at the screen it opens
 * the first time (OnlineStoreEnableActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineStoreJobsTest {

    /**
     * The shared driver; tests set flow.screen back to an earlier activity when the next click
     * must land on that screen instead of the newest one.
     */
    private StartFlow flow;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Used for string resources in assertions and for reading saved preferences such as the
        // organisation id and access token.
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
        flow.launch();
        // Registration is chosen rather than skipping it, so the account is the e-mail sign-up
        // that the purchase gate in the class comment applies to.
        flow.click(R.id.Registration);
        flow.next();
        flow.type(R.id.et_workspace_name, "Corner Shop");
        flow.type(R.id.et_email, "owner@shop.test");
        flow.type(R.id.et_password, "secret1");
        // The confirmation repeats the password exactly as typed above.
        flow.type(R.id.et_confirm_password, "secret1");
        flow.click(R.id.btn_register);
        flow.next();
        flow.passOnboarding("Corner Shop");
        // Launching again after onboarding leaves flow.screen on the dashboard, which the drawer
        // test casts to DashboardActivity.
        flow.launch();
    }

    @After
    public void tearDown() {
        // Each test builds a fresh flow in setUp, and this ends it.
        flow.stop();
    }

    /**
     * Starts the enable screen from whatever is current, types the name, taps enable and returns
     * the screen that opens next; the first test checks that this is the store settings screen.
     */
    private Activity enableStore(String name) {
        flow.screen.startActivity(new Intent(flow.screen, OnlineStoreEnableActivity.class));
        flow.next();
        flow.type(R.id.store_name_input, name);
        flow.click(R.id.enable_button);
        return flow.next();
    }

    /** The texts of a list's first row, as the list lays it out. */
    private static List<String> firstRow(RecyclerView list) {
        // RecyclerView creates row views only while it lays out, so the list is measured and laid
        // out at an exact 1080 by 1080 before its first child is read.
        int size = android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1080, 1080);
        List<String> texts = new ArrayList<>();
        // On an empty list getChildAt(0) is null; collect adds nothing for null, so the result is
        // an empty list and the caller's contains check fails.
        collect(list.getChildAt(0), texts);
        return texts;
    }

    /**
     * Walks the view tree depth first and records every TextView's text, which also covers
     * EditTexts and Buttons, in layout order.
     */
    private static void collect(android.view.View view, List<String> texts) {
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void theDrawersStoreEntrySendsATrialUserToThePlans() {
        ((DashboardActivity) flow.screen).openMenu(1169);
        // For a trial user the store entry opens the in-app purchase screen rather than a store
        // screen.
        assertTrue(flow.next() instanceof InAppActivity);
    }

    @Test
    public void storeIsEnabledAndAProductIsListedInIt() throws Exception {
        Activity settings = enableStore("Corner Shop Online");
        assertTrue(settings instanceof OnlineStoreSettingActivity);
        // A fixed 20 rounds give the settings screen time to load the store it just enabled.
        for (int i = 0; i < 20; i++) StartFlow.idle();
        List<String> shown = StartFlow.visibleTexts(settings);
        // The expected address ends in the store name lowercased with spaces turned to
        // underscores, so "Corner Shop Online" becomes corner_shop_online; the shown texts are the
        // failure message.
        assertTrue(shown.toString(), shown.contains("https://www.shopfront.example/store/corner_shop_online"));
        assertTrue(shown.contains(app.getString(R.string.enabled)));

        // A product of the product list, then put in the store from the store's product screens.
        flow.screen.startActivity(new Intent(flow.screen, AddProductActivity.class));
        flow.next();
        flow.type(R.id.name, "Blue Mug");
        flow.type(R.id.rate, "12.50");
        flow.click(R.id.txtSave);
        // The product screen was the current one; the next click must land on the store settings
        // screen.
        flow.screen = settings;
        flow.click(R.id.tv_manage_products);
        Activity list = flow.next();
        // The selection screen is started from the product list screen that manage products
        // opened.
        list.startActivity(new Intent(list, OnlineStoreProductSettingActivity.class));
        Activity choose = flow.next();
        // The product saved a moment ago must already appear in the first row offered for the
        // store.
        assertTrue(firstRow(choose.findViewById(R.id.list)).contains("Blue Mug"));
        flow.click(R.id.select_all_layout);
        flow.click(R.id.btn_layout);
        // Waits up to 400 rounds for the selection screen to close, which it does once the chosen
        // products are saved.
        for (int i = 0; i < 400 && !choose.isFinishing(); i++) StartFlow.idle();

        flow.screen = settings;
        flow.click(R.id.tv_manage_products);
        // Manage products is opened again so the list is read fresh, with the product just added.
        RecyclerView inStore = flow.next().findViewById(R.id.productRecyclerView);
        // The list loads after it opens, so the loop waits up to 400 rounds for a first row.
        for (int i = 0; i < 400 && inStore.getAdapter().getItemCount() == 0; i++) StartFlow.idle();
        assertEquals(1, inStore.getAdapter().getItemCount());
        assertTrue(firstRow(inStore).contains("Blue Mug"));
    }

    /** Opens the store's settings screen again and gives it time to read the stored state. */
    private List<String> reopenedSettings() {
        // A fresh settings screen is started rather than reusing the old one, so what it shows
        // comes from the stored state.
        flow.screen.startActivity(new Intent(flow.screen, OnlineStoreSettingActivity.class));
        Activity settings = flow.next();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        return StartFlow.visibleTexts(settings);
    }

    @Test
    public void aDisabledStoreStaysDisabledAndCanBeEnabledAgain() throws Exception {
        Activity settings = enableStore("Corner Shop Online");
        for (int i = 0; i < 20; i++) StartFlow.idle();
        androidx.appcompat.widget.SwitchCompat enable = settings.findViewById(R.id.sw_enable_store);
        enable.setPressed(true);
        // The switch is held pressed around the click, as a real touch would leave it; turning it
        // off then shows a dialog whose positive button confirms.
        enable.performClick();
        enable.setPressed(false);
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 20; i++) StartFlow.idle();
        // After disabling, a fresh settings screen must show disabled while keeping the store
        // address.
        List<String> shown = reopenedSettings();
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.disabled)));
        assertTrue(shown.contains("https://www.shopfront.example/store/corner_shop_online"));

        // reopenedSettings left flow.screen on the new settings screen, so the switch is taken
        // from there; turning it back on needs no dialog.
        enable = flow.screen.findViewById(R.id.sw_enable_store);
        enable.setPressed(true);
        enable.performClick();
        enable.setPressed(false);
        for (int i = 0; i < 20; i++) StartFlow.idle();
        shown = reopenedSettings();
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.enabled)));
        assertTrue(shown.contains("https://www.shopfront.example/store/corner_shop_online"));
    }

    @Test
    public void aStoreNameOfFewerThanEightLettersIsRefused() {
        flow.screen.startActivity(new Intent(flow.screen, OnlineStoreEnableActivity.class));
        Activity enable = flow.next();
        // "my shop" has seven characters counting its space, below the eight the test name sets as
        // the least.
        flow.type(R.id.store_name_input, "my shop");
        flow.click(R.id.enable_button);
        assertEquals(app.getString(R.string.store_name_invalid), ShadowToast.getTextOfLatestToast());
        // Being refused, the enable screen stays open instead of moving on.
        assertTrue(!enable.isFinishing());
    }

    @Test
    public void anOrderPlacedOnTheStoreArrivesInTheStoreOrderList() throws Exception {
        // The shop front keeps an order for this organisation on the server; sync (behind its gate,
        // see SyncJobsTest) brings it, and the notifications open the store's order list.
        long orgId = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(app, "organisation_id", 0L);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(flow.server.url() + "/app/rest/v1/add").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The request is sent with the access token saved at sign-up.
        c.setRequestProperty("accessToken", com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(app, "app_access_token", ""));
        c.getOutputStream().write(("{\"ecommSaleOrderList\":[{\"uniqueKeyEcomSaleOrder\":\"order-1\",\"saleOrderNumber\":\"WEB-17\",\"amount\":25.0,"
                + "\"orgId\":" + orgId + ",\"orderStatus\":0,\"createDate\":" + System.currentTimeMillis() + ",\"orderProductList\":[],"
                + "\"default_form_fields\":[{\"key\":\"Name\",\"value\":\"Ann Lee\"}],\"custom_form_fields\":[]}]}").getBytes("UTF-8"));
        // A 200 answer means the test server now holds the order for the next sync.
        assertEquals(200, c.getResponseCode());

        // Every sync of the tag is waited for, the dashboard's first, as in SyncJobsTest.
        for (int i = 0; i < 600 && !androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("SyncWorkManager").get().stream().allMatch(w -> w.getState().isFinished()); i++) {
            StartFlow.idle();
        }
        // A new sync starts only after the earlier ones are done, so this one is the run that
        // fetches the order posted above.
        com.cydanex.bookkeeping.utilities.Utils.startSyncingService(app, true);
        for (int i = 0; i < 600 && !androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("SyncWorkManager").get().stream().allMatch(w -> w.getState().isFinished()); i++) {
            StartFlow.idle();
        }
        flow.screen.startActivity(new Intent(flow.screen, OnlineStoreSaleOrderListActivity.class));
        RecyclerView orders = flow.next().findViewById(R.id.saleOrderRv);
        // The order list fills after it opens, so the loop waits up to 400 rounds for its first
        // row.
        for (int i = 0; i < 400 && orders.getAdapter().getItemCount() == 0; i++) StartFlow.idle();
        assertEquals(1, orders.getAdapter().getItemCount());
        List<String> row = firstRow(orders);
        assertTrue(row.toString(), row.contains("WEB-17") && row.contains("Ann Lee"));
    }
}
