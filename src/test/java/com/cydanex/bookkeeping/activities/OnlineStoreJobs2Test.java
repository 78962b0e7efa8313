/*
 * Drives the online store end to end under Robolectric for a user registered by e-mail. Each test
 * enables a store and then uploads a logo, adds products with pictures, edits site settings or
 * confirms a web order. It then checks both the screens and what the test server at flow.server
 * holds. The helpers chain together: enableStore returns the store's settings screen,
 * storeProducts builds and returns the store's product list, openStoreProduct opens one row, and
 * pick answers the photo picker. ask, onServer and sync read the server or wait for sync work.
 * Every wait is a bounded loop of StartFlow.idle() calls.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.models.ProductListOSModel;
import com.cydanex.bookkeeping.utilities.PreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * More jobs of the online store, behind the store's gate (see OnlineStoreJobsTest): the logo, the
 * store's products with their images, a product with no price, the site settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineStoreJobs2Test {

    private StartFlow flow;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        flow = new StartFlow();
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
        // The app is launched a second time after onboarding, and the helpers start their screens
        // from flow.screen as it then stands.
        flow.launch();
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /** The store enabled under this name; its settings screen, once its status has arrived. */
    private Activity enableStore(String name) {
        // The enable screen is started directly from the current screen rather than through a
        // menu, and next() then takes it up.
        flow.screen.startActivity(new Intent(flow.screen, OnlineStoreEnableActivity.class));
        flow.next();
        flow.type(R.id.store_name_input, name);
        flow.click(R.id.enable_button);
        Activity settings = flow.next();
        // A fixed 20 rounds with no condition, so the settings screen is returned after that many
        // rounds whether or not its status has come in.
        for (int i = 0; i < 20; i++) StartFlow.idle();
        return settings;
    }

    /** A small PNG picture, as a gallery would hold it. */
    private File picture(String name, int colour) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // An 8 by 8 bitmap filled with one ARGB colour, where 0xff in the top byte means fully
        // opaque; PNG is lossless, so the quality value 100 has no effect. A file of the same name
        // in the cache directory is overwritten.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the photo picker that the screen opened with this picture. */
    private void pick(Activity screen, File picture) {
        // The picker intent is taken from the screen's started-for-result queue so the result can
        // be matched back to it. The application's queue is then read once so the picker does not
        // stay there as a started activity.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(app).getNextStartedActivity();
        // The result carries the picture as a file URI in its data.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StartFlow.idle();
    }

    /** Products of the product list put in the store from its product screens; the store's list. */
    private Activity storeProducts(Activity settings, String... namesAndRates) {
        // namesAndRates alternates name and rate, so two products take four strings; an odd count
        // makes i + 1 run past the end and throw.
        for (int i = 0; i < namesAndRates.length; i += 2) {
            flow.screen.startActivity(new Intent(flow.screen, AddProductActivity.class));
            flow.next();
            flow.type(R.id.name, namesAndRates[i]);
            flow.type(R.id.rate, namesAndRates[i + 1]);
            flow.click(R.id.txtSave);
        }
        // flow.screen is set back to the settings screen by hand so the manage-products click
        // lands on it, whatever screen the product saves left current.
        flow.screen = settings;
        flow.click(R.id.tv_manage_products);
        Activity list = flow.next();
        flow.click(R.id.settingsLineCard);
        Activity choose = flow.next();
        RecyclerView all = choose.findViewById(R.id.list);
        // Waits until the chooser lists at least one row per product (length / 2, e.g. 2 for four
        // strings) before selecting all and confirming.
        for (int i = 0; i < 20 && all.getAdapter().getItemCount() < namesAndRates.length / 2; i++) StartFlow.idle();
        flow.click(R.id.select_all_layout);
        flow.click(R.id.btn_layout);
        // Waits up to 400 rounds for the chooser to finish, then returnTo hands its result to the
        // store list by hand.
        for (int i = 0; i < 400 && !choose.isFinishing(); i++) StartFlow.idle();
        returnTo(list, choose);
        return list;
    }

    /** The result of a screen opened for a result goes back to the screen that opened it. */
    private void returnTo(Activity opener, Activity opened) {
        // Delivers the opened screen's result code and result intent to the opener, matched by the
        // intent the opened screen was started with, then makes the opener the current screen.
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        flow.screen = opener;
        for (int i = 0; i < 10; i++) StartFlow.idle();
    }

    /** The store list's rows, laid out; each row's texts. */
    private static List<List<String>> rows(RecyclerView list) {
        // Measures and lays out the list at exactly 1080 by 1080 pixels so the RecyclerView
        // creates child rows without a window; only rows that fit in that height are returned.
        int size = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 1080, 1080);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            rows.add(texts);
        }
        return rows;
    }

    /**
     * Depth first, so each row's texts come in view order, a parent's text before its children's.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Opens the store product of this name from the store's list. */
    private Activity openStoreProduct(Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.productRecyclerView);
        // Waits for the adapter to hold items, then lays out the rows; a name that matches no row
        // leaves nothing clicked before next().
        for (int i = 0; i < 400 && rows.getAdapter().getItemCount() == 0; i++) StartFlow.idle();
        List<List<String>> texts = rows(rows);
        for (int i = 0; i < texts.size(); i++) {
            // Row i of the texts is child i of the list because rows() reads the children in
            // order.
            if (texts.get(i).contains(name)) rows.getChildAt(i).findViewById(R.id.root_layout).performClick();
        }
        Activity product = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        return product;
    }

    /** A GET of the stand-in's endpoint with these headers, as JSON. */
    private JsonObject ask(String endpoint, String... headers) throws Exception {
        // Header arguments alternate name and value in the same way as namesAndRates.
        HttpURLConnection c = (HttpURLConnection) new URL(flow.server.url() + "/app/rest/v1/" + endpoint).openConnection();
        for (int i = 0; i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        // Reads the whole body as UTF-8 and parses it as one JSON object; a 4xx or 5xx reply makes
        // getInputStream throw IOException.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private String orgId() {
        // The organisation id saved at registration, as text for headers and JSON bodies.
        return String.valueOf(PreferenceUtils.readFromPreferences(app, "organisation_id", 0L));
    }

    @Test
    public void theStoresLogoIsUploadedAndShown() throws Exception {
        Activity settings = enableStore("Corner Shop Online");
        // The store name is shown lower-cased with its spaces turned to underscores, e.g. "Corner
        // Shop Online" becomes "corner_shop_online".
        assertTrue(StartFlow.visibleTexts(settings).contains("corner_shop_online"));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_upload_logo).getVisibility());

        flow.click(R.id.ll_upload_logo);
        pick(settings, picture("shop-logo.png", 0xff2e7d32));
        for (int i = 0; i < 100 && settings.findViewById(R.id.iv_logo).getVisibility() != View.VISIBLE; i++) StartFlow.idle();

        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_logo).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_upload_logo).getVisibility());
        JsonObject logo = ask("images/getEcommLogo", "orgId", orgId());
        // The server is asked again after each round until its reply has logoPath, for up to 200
        // rounds.
        for (int i = 0; i < 200 && !logo.has("logoPath"); i++) {
            StartFlow.idle();
            logo = ask("images/getEcommLogo", "orgId", orgId());
        }
        assertTrue(logo.toString(), logo.get("logoPath").getAsString().endsWith(".png"));
    }

    @Test
    public void twoProductsArePublishedWithAPictureEach() throws Exception {
        Activity list = storeProducts(enableStore("Corner Shop Online"), "Blue Mug", "12.50", "Red Bowl", "8");
        String[][] products = {{"Blue Mug", "mug.png"}, {"Red Bowl", "bowl.png"}};
        for (String[] p : products) {
            Activity product = openStoreProduct(list, p[0]);
            flow.click(R.id.addImageLayout);
            pick(product, picture(p[1], 0xff1565c0));
            // Waits until the image counter reads 1, meaning the picked picture is attached,
            // before saving.
            for (int i = 0; i < 50 && !"1".equals(((TextView) product.findViewById(R.id.imageCountText)).getText().toString()); i++) StartFlow.idle();
            flow.click(R.id.saveButton);
            for (int i = 0; i < 100 && !product.isFinishing(); i++) StartFlow.idle();
            assertTrue(p[0], product.isFinishing());
            // The product screen's result goes back to the store list, which becomes the current
            // screen for the next product.
            returnTo(list, product);
            // Each save starts sync (kept unique: a save during a running sync starts none), done before the next.
            for (int i = 0; i < 600 && !WorkManager.getInstance(app).getWorkInfosByTag("SyncWorkManager").get().stream()
                    .allMatch(w -> w.getState().isFinished()); i++) {
                StartFlow.idle();
            }
        }

        // The assertion expects the rows in the order the products were added.
        List<List<String>> shown = rows(list.findViewById(R.id.productRecyclerView));
        assertEquals(2, shown.size());
        assertTrue(shown.toString(), shown.get(0).contains("Blue Mug") && shown.get(1).contains("Red Bowl"));
        // The stand-in holds each product's picture under the product's key.
        List<ProductListOSModel> kept = StartFlow.read(() -> AccountingAppDatabase.getInstance(app).onlineStoreProductDao()
                .getProductListModelsByStatus(1, Long.parseLong(orgId())));
        // kept.get(i) is paired with products[i], so the DAO's order of status-1 products must
        // match the order in which they were added.
        for (int i = 0; i < 2; i++) {
            JsonObject images = ask("images/getEcommImages", "orgId", orgId(), "uniqueKey", kept.get(i).getUniqueKeyProduct());
            // filePath must be a JSON array holding only that product's file name, e.g.
            // ["mug.png"] for Blue Mug.
            assertEquals(kept.get(i).getProductName(), "[\"" + products[i][1] + "\"]", images.get("filePath").toString());
        }
        // The saves' syncs gave the stand-in the store's products with their pictures.
        HttpURLConnection pull = (HttpURLConnection) new URL(flow.server.url() + "/app/rest/v1/sync/pull").openConnection();
        pull.setRequestMethod("POST");
        pull.setDoOutput(true);
        pull.setRequestProperty("accessToken", PreferenceUtils.readFromPreferences(app, "app_access_token", ""));
        pull.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        String onServer = JsonParser.parseString(new String(pull.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("ecommProductList").toString();
        // The raw product list text must hold both names and the second picture's file name.
        assertTrue(onServer, onServer.contains("Blue Mug") && onServer.contains("Red Bowl") && onServer.contains("bowl.png"));
    }

    @Test
    public void aStoreProductWithNoPriceIsRefused() throws Exception {
        Activity list = storeProducts(enableStore("Corner Shop Online"), "Blue Mug", "12.50");
        Activity product = openStoreProduct(list, "Blue Mug");
        // An empty rate must raise the rate toast and leave the product screen open.
        flow.type(R.id.rateInput, "");
        flow.click(R.id.saveButton);
        assertEquals(app.getString(R.string.txt_select_rate), ShadowToast.getTextOfLatestToast());
        assertTrue(!product.isFinishing());
    }

    @Test
    public void theStoresCheckoutSettingReachesTheServer() throws Exception {
        Activity settings = enableStore("Corner Shop Online");
        flow.click(R.id.tv_site_settings);
        Activity site = flow.next();
        for (int i = 0; i < 10; i++) StartFlow.idle();
        SwitchCompat hidePrice = site.findViewById(R.id.switchHidePrice);
        // The hide-price switch starts checked, and one click turns it off, so the stored settings
        // string must hold hidePrice false.
        assertTrue(hidePrice.isChecked());
        hidePrice.performClick();
        flow.click(R.id.saveSiteSettingButton);
        for (int i = 0; i < 400 && !site.isFinishing(); i++) StartFlow.idle();
        assertTrue(site.isFinishing());
        JsonObject kept = ask("pull/ecommSettings", "accessToken", PreferenceUtils.readFromPreferences(app, "app_access_token", ""), "lastEpoch", "0");
        assertTrue(kept.toString(), kept.getAsJsonObject("ecommSettings").get("siteSettings").getAsString().contains("\"hidePrice\":false"));
    }

    private void sync() throws Exception {
        // Every sync of the tag is waited for, the dashboard's first, as in SyncJobsTest.
        for (int i = 0; i < 600 && !androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("SyncWorkManager").get().stream().allMatch(w -> w.getState().isFinished()); i++) {
            StartFlow.idle();
        }
        // The forced sync starts only after earlier work is finished, and the second wait covers
        // the work it starts; each wait gives up after 600 rounds.
        com.cydanex.bookkeeping.utilities.Utils.startSyncingService(app, true);
        StartFlow.idle();
        for (int i = 0; i < 600 && !androidx.work.WorkManager.getInstance(app).getWorkInfosByTag("SyncWorkManager").get().stream().allMatch(w -> w.getState().isFinished()); i++) {
            StartFlow.idle();
        }
    }

    /** What the stand-in holds of the organisation, as a pull of every record gives it. */
    private JsonObject onServer() throws Exception {
        HttpURLConnection pull = (HttpURLConnection) new URL(flow.server.url() + "/app/rest/v1/sync/pull").openConnection();
        pull.setRequestMethod("POST");
        pull.setDoOutput(true);
        pull.setRequestProperty("accessToken", PreferenceUtils.readFromPreferences(app, "app_access_token", ""));
        pull.getOutputStream().write("{}".getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseString(new String(pull.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void aStoreOrderIsConfirmedFromTheOrderList() throws Exception {
        // An order placed on the shop front, kept by the server; sync brings it.
        HttpURLConnection c = (HttpURLConnection) new URL(flow.server.url() + "/app/rest/v1/add").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("accessToken", PreferenceUtils.readFromPreferences(app, "app_access_token", ""));
        // The order goes straight to the server's add endpoint under this organisation with
        // orderStatus 0 and the current time. The 200 check confirms the server kept it before the
        // sync.
        c.getOutputStream().write(("{\"ecommSaleOrderList\":[{\"uniqueKeyEcomSaleOrder\":\"order-1\",\"saleOrderNumber\":\"WEB-17\",\"amount\":25.0,"
                + "\"orgId\":" + orgId() + ",\"orderStatus\":0,\"createDate\":" + System.currentTimeMillis() + ",\"orderProductList\":[],"
                + "\"default_form_fields\":[{\"key\":\"Name\",\"value\":\"Ann Lee\"}],\"custom_form_fields\":[]}]}").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        sync();

        // The dashboard's notifications tell of the pending store order and open the store's orders.
        flow.click(R.id.notificationMenu);
        Activity notes = flow.next();
        String pending = app.getString(R.string.online_store_pending_order);
        for (int i = 0; i < 40 && !StartFlow.visibleTexts(notes).contains(pending); i++) StartFlow.idle();
        RecyclerView notices = notes.findViewById(R.id.notificationRecycler);
        // Every laid-out notification row whose title matches the pending order text is clicked.
        for (int i = 0; i < notices.getChildCount(); i++) {
            if (pending.contentEquals(((TextView) notices.getChildAt(i).findViewById(R.id.title_text)).getText())) notices.getChildAt(i).performClick();
        }
        OnlineStoreSaleOrderListActivity list = (OnlineStoreSaleOrderListActivity) flow.next();
        RecyclerView orders = list.findViewById(R.id.saleOrderRv);
        for (int i = 0; i < 400 && orders.getAdapter().getItemCount() == 0; i++) StartFlow.idle();
        // The row menu's confirm item, as the row's menu reports it.
        ShadowToast.reset();
        // Calls the list's callback as the row menu would, with the confirm item id, position 0
        // and the first displayed order. The toast was reset just before so only a toast from this
        // call is read.
        list.onUpdated(R.id.confirm, 0, ((app.adapters.OnlineStoreOrderAdapter) orders.getAdapter()).getDisplayedOrders().get(0));
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) StartFlow.idle();
        assertEquals(app.getString(R.string.status_updated_successfully), ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 20 && !rows(orders).get(0).contains(app.getString(R.string.order_status_paid)); i++) StartFlow.idle();
        assertTrue(rows(orders).toString(), rows(orders).get(0).contains(app.getString(R.string.order_status_paid)));

        sync();
        // After the second sync, the first order in the server's pull must have orderStatus 1,
        // matching the paid status the row shows.
        JsonObject order = onServer().getAsJsonArray("ecommSaleOrderList").get(0).getAsJsonObject();
        assertEquals(order.toString(), 1, order.get("orderStatus").getAsInt());

        // The list's add button opens the sale order form, whose orders are made into sales (SalesJobsTest).
        flow.screen = list;
        // flow.screen is pointed at the order list by hand so the click lands on its add button.
        flow.click(R.id.addNewFab);
        Activity form = flow.next();
        // The form must be an OrderActivity started with the orderType extra 444; a missing extra
        // reads as 0 and fails the check.
        assertTrue(form instanceof OrderActivity && form.getIntent().getIntExtra("orderType", 0) == 444);
    }
}
