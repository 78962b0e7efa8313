/*
 * Robolectric tests of the app's document jobs: invoice and receipt PDFs, the PDF viewer, sharing,
 * email templates, invoice templates and colours, the profit and loss report and the export
 * choice. setUp points the shadow's shared storage at the parent of the app's folder, clears
 * FileProvider's cached roots, skips registration, passes onboarding, grants storage permissions
 * and inserts a client with an email. fillSale builds a two-line sale, and started polls for the
 * activity a screen's background job launches. pdfText reads the written file back with PdfReader
 * and PdfTextExtractor, so the assertions check the document itself. Results between screens are
 * handed back with receiveResult.
 */
package com.cydanex.bookkeeping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.StartFlow;
import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.utilities.Constance;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The document jobs, each from the screen a user reaches it on, after the start path and a sale. */
@RunWith(RobolectricTestRunner.class)
public class DocumentJobsTest {

    private StartFlow flow;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        // The app's folders are fixed when its constants load, once a JVM as once a process: the
        // device's shared storage stays where they point, and the file provider reads it afresh.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The shared storage directory is set to the parent of Constance.APP_FOLDER, so paths
        // built from the external storage directory land under the same folder as the app's fixed
        // paths.
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(Constance.APP_FOLDER).getParent());
        // FileProvider keeps its path strategies per authority in the static map sCache. Clearing
        // it through reflection makes the provider read the storage root set above again, rather
        // than one cached by an earlier test in the same JVM.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        flow = new StartFlow();
        flow.launch();
        flow.click(R.id.SkipRegistration);
        flow.next();
        dashboard = (DashboardActivity) flow.passOnboarding("Corner Shop");
        // the user has let the app write its documents
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A saved client with an email, so the sale can be made out to it and the share intents
        // can be checked against that address.
        ClientEntity client = new ClientEntity();
        client.setOrgName("Acme Traders");
        client.setEmail("buyer@acme.test");
        client.setClientType(1);
        client.setUniqueKeyClient("client-acme");
        StartFlow.read(() -> AccountingAppDatabase.getInstance(dashboard).clientsDao().insert(client));
    }

    @After
    public void tearDown() {
        flow.stop();
    }

    /**
     * Runs a fixed number of idle rounds, with no condition to stop early.
     */
    private static void idle(int times) {
        for (int i = 0; i < times; i++) StartFlow.idle();
    }

    /** The new sale form from the menu, with two lines, on its payment step. */
    private Activity fillSale() {
        // Menu entry 1011 opens the new sale form, and five rounds let it finish loading before
        // typing.
        dashboard.openMenu(1011);
        Activity form = flow.next();
        idle(5);
        flow.type(R.id.account_name_input, "Acme Traders");
        // Two lines, 2 at 50 and 1 at 20, which make 100 + 20 = 120, the total the PDF checks look
        // for as 120.00.
        for (String[] line : new String[][] {{"Tea", "2", "50"}, {"Sugar", "1", "20"}}) {
            // Each line is opened with empty_cart_layout, typed in, and closed with client_layout2
            // before the next line begins.
            flow.click(R.id.empty_cart_layout);
            flow.type(R.id.product_name_input, line[0]);
            flow.type(R.id.quantity_input, line[1]);
            flow.type(R.id.rate_input, line[2]);
            flow.click(R.id.client_layout2);
            idle(10);
        }
        // client_section moves the form on to its payment step, where the export bar's buttons are
        // clicked.
        flow.click(R.id.client_section);
        idle(10);
        return form;
    }

    /** Waits for the PDF task of a screen to start the next one. */
    private Intent started(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so each call takes one start; the
        // loop idles between tries for at most 400 rounds.
        for (int i = 0; i < 400; i++) {
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) return intent;
            StartFlow.idle();
        }
        throw new AssertionError("nothing started from " + screen.getClass().getSimpleName());
    }

    /**
     * PdfReader numbers pages from 1; the text of every page is joined in order.
     */
    private static String pdfText(String path) throws Exception {
        PdfReader reader = new PdfReader(path);
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) text.append(new PdfTextExtractor(reader).getTextFromPage(page));
        return text.toString();
    }

    @Test
    public void saleInvoicePdfIsPreviewedAndSharedToTheClientsEmail() throws Exception {
        Activity form = fillSale();
        // the export bar's preview: the invoice PDF in the viewer
        flow.click(R.id.pdfpreview);
        Intent viewer = started(form);
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the PDF as a file Uri in the filePathUri extra, and its path is the
        // local file to read.
        String path = ((Uri) viewer.getParcelableExtra("filePathUri")).getPath();
        String text = pdfText(path);
        // The extracted text is the assertion message, so a failure shows what the PDF actually
        // holds.
        assertTrue(text, text.contains("Acme Traders") && text.contains("Tea") && text.contains("Sugar") && text.contains("120.00"));
        // the viewer hands that file to its PDF page
        Activity shown = org.robolectric.Robolectric.buildActivity(PdfViewerActivity.class, viewer).setup().get();
        android.webkit.WebView web = shown.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/pdfviewer/index.html", shadowOf(web).getLastLoadedUrl());
        // The page's JavaScript bridge is registered as "Android", and its getFilePath is called
        // through reflection to get the file it serves.
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        assertEquals(new java.io.File(path).getAbsolutePath(), bridge.getClass().getMethod("getFilePath").invoke(bridge));

        // the bar's More, Share: the PDF goes to the chooser, addressed to the client
        flow.click(R.id.pdfMore);
        android.app.Dialog more = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView options = more.findViewById(R.id.itemViewRv);
        // Measured unbounded and laid out at 1080 by 1920 so that every option has a child view;
        // the last child is the one clicked.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(options.getChildCount() - 1).performClick();
        Intent chooser = started(form);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("buyer@acme.test", share.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("application/pdf", share.getType());
    }

    @Test
    public void emailTemplateSavedFromTheInvoicesSendIsUsedToShareIt() throws Exception {
        fillSale();
        // the export bar's send: the PDF goes to the email template screen
        flow.click(R.id.pdfSend);
        Activity templates = flow.next();
        assertTrue(templates instanceof EmailTemplateActivity);
        // The template screen's controller is kept because flow.controller moves on to the editor,
        // and it is needed to pause and resume that screen later.
        org.robolectric.android.controller.ActivityController<? extends Activity> templatesScreen = flow.controller;
        idle(10);
        // a new template, with the invoice number and the shop's name in its subject
        flow.click(R.id.addNewFab);
        // peekNextStartedActivity leaves the intent queued, so flow.next() can still take it; the
        // same intent is the request passed back with the editor's result.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity editor = flow.next();
        // The expected subject further down shows "Invoice - Number" becoming INV-1 and "User -
        // Company Name" becoming the shop name, and the content shows "Customer - Organization
        // Name" becoming the client's name.
        flow.type(R.id.subject_input, "Invoice Invoice - Number from User - Company Name");
        flow.type(R.id.content_input, "Dear Customer - Organization Name, your invoice is attached.");
        flow.click(R.id.save_button);
        // The naming dialog is found by its fragment tag; requireDialog throws if that fragment
        // has no dialog.
        android.app.Dialog naming = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) editor).getSupportFragmentManager().findFragmentByTag("Email Template Dialog")).requireDialog();
        ((android.widget.EditText) naming.findViewById(R.id.templateNameInput)).setText("Friendly");
        naming.findViewById(R.id.saveButton).performClick();
        // The editor finishes once the named template is saved, possibly some rounds later.
        for (int i = 0; i < 400 && !editor.isFinishing(); i++) StartFlow.idle();
        assertTrue(editor.isFinishing());
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        long org = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        // back on the template screen, which takes the editor's result and shows the new template
        shadowOf(templates).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        templatesScreen.pause().resume();
        idle(20);
        assertEquals("Friendly", ((android.widget.TextView) templates.findViewById(R.id.selectedFieldTv)).getText().toString());
        // the template field, at the foot of the screen, opens the list of templates to a touch
        StartFlow.touch(templates.findViewById(R.id.onFieldClick));
        String subject = ((android.widget.EditText) templates.findViewById(R.id.subjectET)).getText().toString();
        assertEquals("Invoice INV-1 from Corner Shop", subject);
        templates.findViewById(R.id.sendBT).performClick();
        // The send button opens a chooser, and the send intent inside it carries the filled
        // subject and text.
        Intent share = started(templates).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Invoice INV-1 from Corner Shop", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Dear Acme Traders, your invoice is attached."));
    }

    @Test
    public void templateNamingDialogIsClosedWhenTheEditorTurns() throws Exception {
        fillSale();
        flow.click(R.id.pdfSend);
        flow.next();
        idle(10);
        flow.click(R.id.addNewFab);
        flow.next();
        flow.type(R.id.subject_input, "Invoice");
        flow.type(R.id.content_input, "Your invoice is attached.");
        flow.click(R.id.save_button);
        // The device turns: the naming dialog, recreated without its save callback, is closed rather than left to crash on Save.
        flow.controller.recreate();
        idle(10);
        // No fragment under the naming dialog's tag on the recreated editor means that dialog was
        // dismissed.
        assertEquals(null, ((androidx.fragment.app.FragmentActivity) flow.controller.get()).getSupportFragmentManager().findFragmentByTag("Email Template Dialog"));
    }

    @Test
    public void sharingWithNoAppToTakeItLeavesTheFormAsItWas() throws Exception {
        // a device where no activity answers the share chooser
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity form = fillSale();
        flow.click(R.id.pdfMore);
        androidx.recyclerview.widget.RecyclerView options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.itemViewRv);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(options.getChildCount() - 1).performClick();
        idle(100);
        // Nothing was started, and the form is still open with its export bar.
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        assertTrue(!form.isFinishing() && form.findViewById(R.id.pdfMore) != null);
    }

    /** A view of the screen, of one of its fragments or of a dialog it shows. */
    private static android.view.View find(Activity a, int id) {
        // Looks in the activity, then in the views of its visible fragments, then in the dialogs
        // of its DialogFragments, and returns the first match. If none has the id, it throws an
        // AssertionError naming the id and the activity.
        android.view.View v = a.findViewById(id);
        if (v != null) return v;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.isVisible() && (v = f.getView().findViewById(id)) != null) return v;
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && (v = ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(id)) != null) return v;
        }
        throw new AssertionError("no view " + id + " on " + a);
    }

    @Test
    public void receiptPdfIsMadeFromTheReceiptASavedPaymentOpens() throws Exception {
        // a payment received from a new customer, through the payment screens (dashboard 113)
        dashboard.openMenu(113);
        idle(20);
        find(dashboard, R.id.payReceive).performClick();
        Activity picker = flow.next();
        idle(20);
        // The add button is in the fragment whose arguments hold client_list.
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) picker).getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && f.getArguments().containsKey("client_list")) f.getView().findViewById(R.id.clientAddFab).performClick();
        Activity add = flow.next();
        idle(20);
        ((android.widget.EditText) find(add, R.id.add_client_name)).setText("Harbour Bakery");
        find(add, R.id.toolbar_save_text).performClick();
        idle(20);
        // The add-client screen is driven through pause, stop and destroy, so that the picker
        // behind it is in front again and can show the new client.
        flow.controller.pause().stop().destroy();
        idle(20);
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) picker).getSupportFragmentManager().getFragments()) {
            androidx.recyclerview.widget.RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.clientListRv);
            if (list == null) continue;
            list.measure(0, 0);
            // Laid out 4000 pixels tall so every client row is bound; the row whose name matches
            // the new client is clicked.
            list.layout(0, 0, 1000, 4000);
            for (int i = 0; i < list.getChildCount(); i++)
                if (((android.widget.TextView) list.getChildAt(i).findViewById(R.id.orgNameTv)).getText().toString().equals("Harbour Bakery"))
                    list.getChildAt(i).findViewById(R.id.itemListLayout).performClick();
        }
        idle(20);
        Activity payment = flow.next();
        idle(20);
        ((android.widget.EditText) find(payment, R.id.id_cde_amount_edittext)).setText("25.50");
        android.widget.AutoCompleteTextView account = (android.widget.AutoCompleteTextView) find(payment, R.id.id_cde_account_auto_complete);
        account.showDropDown();
        idle(20);
        // The dropdown is shown first so the list selection has rows; entry 1, the second account,
        // is picked and performCompletion puts it in the field.
        account.setListSelection(1);
        account.performCompletion();
        find(payment, R.id.id_save_button).performClick();
        idle(20);

        // the saved payment opens its receipt
        Activity receipt = flow.next();
        assertTrue(receipt instanceof ReceiptActivity);
        idle(10);
        // The payment number shown on the receipt screen, matched against the PDF text once
        // whitespace is removed.
        String number = ((android.widget.TextView) receipt.findViewById(R.id.paymentNoTv)).getText().toString();
        flow.click(R.id.pdfpreview);
        Intent viewer = started(receipt);
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        String text = pdfText(((Uri) viewer.getParcelableExtra("filePathUri")).getPath());
        // (the cell wraps the number at its hyphen)
        assertTrue(text, text.contains("Harbour Bakery") && text.replaceAll("\\s", "").contains(number) && text.contains("$25.50"));
    }

    @Test
    @org.robolectric.annotation.Config(shadows = app.invoice.ReportHtmlBuilderTest.PrintingWebView.class)
    public void profitAndLossPreviewedAsAnHtmlPdfHoldsTheSale() throws Exception {
        fillSale();
        // update_payment saves the sale and opens the sales list, which gives the report a sale to
        // hold.
        flow.click(R.id.update_payment);
        idle(20);
        assertTrue(flow.next() instanceof SalesListActivity);
        // the dashboard's profit and loss card opens the report; its preview menu, then Preview
        dashboard.findViewById(R.id.profit_loss_layout).performClick();
        Activity report = flow.next();
        assertTrue(report instanceof ProfitAndLossActivity);
        idle(20);
        flow.click(R.id.menuPreview);
        androidx.recyclerview.widget.RecyclerView options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvRecyclerView);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        // The first option in the preview menu is Preview.
        options.getChildAt(0).performClick();
        Intent view = started(report);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // the file the provider's "external" root names, on the shared storage
        java.util.List<String> shared = view.getData().getPathSegments();
        assertEquals("external", shared.get(0));
        String text = pdfText(new java.io.File(android.os.Environment.getExternalStorageDirectory(), String.join("/", shared.subList(1, shared.size()))).getPath());
        assertTrue(text, text.contains("Corner Shop") && text.contains("Tea") && text.contains("Sugar") && text.contains("$120.00"));
    }

    /**
     * Depth-first search returning the first GridLayout at or below the view, or null when there
     * is none.
     */
    private static android.widget.GridLayout grid(android.view.View view) {
        if (view instanceof android.widget.GridLayout) return (android.widget.GridLayout) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.GridLayout found = grid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void templatePagesDrawTheirOwnTemplateWhenTheTemplateScreenIsRecreated() throws Exception {
        fillSale();
        flow.click(R.id.pdfMore);
        androidx.recyclerview.widget.RecyclerView options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.itemViewRv);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        // The pages' template builds are held until the test runs them.
        java.util.List<Runnable> builds = new java.util.ArrayList<>();
        // Robolectric's AsyncTask executor is swapped for one that only adds each task to builds,
        // so no template build runs until the test runs it.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(builds::add);
        options.getChildAt(0).performClick();
        assertTrue(flow.next() instanceof DynamicPdfActivity);
        idle(10);
        // The builds queued by the first screen's pages; anything added after this index belongs
        // to the recreated screen.
        int first = builds.size();
        // Rotated while the pages build their templates: the framework re-creates the screen, its
        // pages draw their previews again, and the first pages' builds finish after theirs.
        for (java.io.File preview : new java.io.File(Constance.INVOICE_PATH).listFiles((dir, name) -> name.startsWith("Preview_")))
            preview.delete();
        flow.controller.recreate();
        // The default executor is restored after recreate, so later tasks run normally.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(null);
        // The recreated screen's builds run first and the first screen's builds after them, so the
        // late builds of the first pages cannot be what writes the third preview.
        for (Runnable build : new java.util.ArrayList<>(builds.subList(first, builds.size()))) build.run();
        for (Runnable build : builds.subList(0, first)) build.run();
        java.io.File third = new java.io.File(Constance.INVOICE_PATH, "Preview_3.pdf");
        // The third preview can appear some rounds later, so the test idles for at most 400 rounds
        // until it exists.
        for (int i = 0; i < 400 && !third.exists(); i++) StartFlow.idle();
        assertTrue(third.exists());
        String text = pdfText(third.getPath());
        assertTrue(text, text.contains("Grand total"));
    }

    @Test
    public void templateAndColourPickedFromTheInvoicesMoreAreSavedAndDrawThePreview() throws Exception {
        Activity form = fillSale();
        // More, Change template: the template screen; a colour, the fifth template, OK
        flow.click(R.id.pdfMore);
        androidx.recyclerview.widget.RecyclerView options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.itemViewRv);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(0).performClick();
        Activity templates = flow.next();
        assertTrue(templates instanceof DynamicPdfActivity);
        idle(10);
        // (a picked colour is stored at once, and the screen shows the stored template again)
        flow.click(R.id.chooseColorImg);
        android.widget.GridLayout swatches = grid(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The third swatch, at index 2, is the colour expected later as color_chooser_3.
        swatches.getChildAt(2).performClick();
        idle(20);
        ((androidx.viewpager.widget.ViewPager) templates.findViewById(R.id.frameViewPager)).setCurrentItem(4);
        idle(45);
        flow.click(R.id.okClick);
        for (int i = 0; i < 400 && !templates.isFinishing(); i++) StartFlow.idle();
        assertTrue(templates.isFinishing());
        long org = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        // The theme settings are stored as JSON in the organisation's device settings and read
        // back with Gson.
        String theme = StartFlow.read(() -> com.cydanex.bookkeeping.utilities.Utils.getDeviceSetting(AccountingAppDatabase.getInstance(dashboard)
                .appSettingDao().getDeviceSettingEntity(org)).getInvoiceThemeSettings());
        com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings saved = new com.google.gson.Gson().fromJson(theme, com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceThemeSettings.class);
        assertEquals(5, saved.getInvoiceThemeId());
        assertEquals(androidx.core.content.ContextCompat.getColor(dashboard, R.color.color_chooser_3), saved.getColor());
        // back on the sale, its preview is drawn with that template
        form.findViewById(R.id.pdfpreview).performClick();
        Intent viewer = started(form);
        String text = pdfText(((Uri) viewer.getParcelableExtra("filePathUri")).getPath());
        assertTrue(text, text.contains("Acme Traders") && text.contains("Tea") && text.contains("120.00"));
    }

    @Test
    public void savedSalePreviewedAndSharedFromItsRowInTheSalesList() throws Exception {
        fillSale();
        flow.click(R.id.update_payment);
        idle(20);
        SalesListActivity list = (SalesListActivity) flow.next();
        idle(10);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.saleListRV);
        // The first entity of the adapter is the sale just saved; onItemClick is called directly
        // with the row menu's ids, as a pick in that menu would.
        Object sale = ((com.cydanex.bookkeeping.adapters.SalesListAdapter) rows.getAdapter()).getEntities().get(0);
        // the row's menu: preview, then share
        list.onItemClick(R.id.preview, 0, sale);
        Intent viewer = started(list);
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        String text = pdfText(((Uri) viewer.getParcelableExtra("filePathUri")).getPath());
        assertTrue(text, text.contains("Acme Traders") && text.contains("Tea") && text.contains("Sugar") && text.contains("120.00"));
        list.onItemClick(R.id.share, 0, sale);
        Intent share = started(list).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("buyer@acme.test", share.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void salesPickedForExportBeforeStorageIsAllowedOfferTheExportTypesOnceAllowed() throws Exception {
        fillSale();
        flow.click(R.id.update_payment);
        idle(20);
        SalesListActivity list = (SalesListActivity) flow.next();
        idle(10);
        // the user has not yet let the app write its documents
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // a long press on the row starts the selection, whose export button asks for storage
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.saleListRV);
        // A long press on the row starts the selection mode that holds the export action.
        rows.getChildAt(0).findViewById(R.id.itemListLayout).performLongClick();
        idle(5);
        list.actionModeMenuClick(R.id.action_pdf);
        Intent ask = started(list);
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        // allowed: the permission screen hands back the export button's id
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result names the export button's id, so the list can carry on with that action once
        // storage is allowed.
        shadowOf(list).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("permission_allowed", true).putExtra("view_id", R.id.action_pdf));
        idle(5);
        // Once allowed, the export choice dialog is among the list's fragments.
        assertTrue(list.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.cydanex.bookkeeping.dialog.MultiExportOptionDialog));
    }
}
