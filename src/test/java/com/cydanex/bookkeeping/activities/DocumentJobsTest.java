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
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(Constance.APP_FOLDER).getParent());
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

    private static void idle(int times) {
        for (int i = 0; i < times; i++) StartFlow.idle();
    }

    /** The new sale form from the menu, with two lines, on its payment step. */
    private Activity fillSale() {
        dashboard.openMenu(1011);
        Activity form = flow.next();
        idle(5);
        flow.type(R.id.account_name_input, "Acme Traders");
        for (String[] line : new String[][] {{"Tea", "2", "50"}, {"Sugar", "1", "20"}}) {
            flow.click(R.id.empty_cart_layout);
            flow.type(R.id.product_name_input, line[0]);
            flow.type(R.id.quantity_input, line[1]);
            flow.type(R.id.rate_input, line[2]);
            flow.click(R.id.client_layout2);
            idle(10);
        }
        flow.click(R.id.client_section);
        idle(10);
        return form;
    }

    /** Waits for the PDF task of a screen to start the next one. */
    private Intent started(Activity screen) {
        for (int i = 0; i < 400; i++) {
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null) return intent;
            StartFlow.idle();
        }
        throw new AssertionError("nothing started from " + screen.getClass().getSimpleName());
    }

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
        String path = ((Uri) viewer.getParcelableExtra("filePathUri")).getPath();
        String text = pdfText(path);
        assertTrue(text, text.contains("Acme Traders") && text.contains("Tea") && text.contains("Sugar") && text.contains("120.00"));
        // the viewer hands that file to its PDF page
        Activity shown = org.robolectric.Robolectric.buildActivity(PdfViewerActivity.class, viewer).setup().get();
        android.webkit.WebView web = shown.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/pdfviewer/index.html", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        assertEquals(new java.io.File(path).getAbsolutePath(), bridge.getClass().getMethod("getFilePath").invoke(bridge));

        // the bar's More, Share: the PDF goes to the chooser, addressed to the client
        flow.click(R.id.pdfMore);
        android.app.Dialog more = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView options = more.findViewById(R.id.itemViewRv);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        options.getChildAt(options.getChildCount() - 1).performClick();
        Intent chooser = started(form);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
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
        org.robolectric.android.controller.ActivityController<? extends Activity> templatesScreen = flow.controller;
        idle(10);
        // a new template, with the invoice number and the shop's name in its subject
        flow.click(R.id.addNewFab);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity editor = flow.next();
        flow.type(R.id.subject_input, "Invoice Invoice - Number from User - Company Name");
        flow.type(R.id.content_input, "Dear Customer - Organization Name, your invoice is attached.");
        flow.click(R.id.save_button);
        android.app.Dialog naming = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) editor).getSupportFragmentManager().findFragmentByTag("Email Template Dialog")).requireDialog();
        ((android.widget.EditText) naming.findViewById(R.id.templateNameInput)).setText("Friendly");
        naming.findViewById(R.id.saveButton).performClick();
        for (int i = 0; i < 40 && !editor.isFinishing(); i++) StartFlow.idle();
        assertTrue(editor.isFinishing());
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(dashboard);
        long org = com.cydanex.bookkeeping.utilities.PreferenceUtils.readFromPreferences(dashboard, "organisation_id", 0L);
        // back on the template screen, which takes the editor's result and shows the new template
        shadowOf(templates).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        templatesScreen.pause().resume();
        idle(20);
        assertEquals("Friendly", ((android.widget.TextView) templates.findViewById(R.id.selectedFieldTv)).getText().toString());
        String subject = ((android.widget.EditText) templates.findViewById(R.id.subjectET)).getText().toString();
        assertEquals("Invoice INV-1 from Corner Shop", subject);
        templates.findViewById(R.id.sendBT).performClick();
        Intent share = started(templates).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Invoice INV-1 from Corner Shop", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Dear Acme Traders, your invoice is attached."));
    }
}
