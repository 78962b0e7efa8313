/*
 * Checks that ReportHtmlBuilder renders a report as HTML and prints it to a PDF that holds the
 * title and the rows. Robolectric has no real page rendering, so the PrintingWebView shadow,
 * registered through @Config, reports each page load as finished at once. Its print adapter writes
 * the page text, with tags stripped, into a PDF using the com.lowagie classes. The test then reads
 * that PDF back and looks for the report's texts.
 */
package app.invoice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.cydanex.bookkeeping.exportdata.pdf.PdfExportModel;
import com.cydanex.bookkeeping.utilities.Utils;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.listeners.TextActions;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportHtmlBuilderTest.PrintingWebView.class)
public class ReportHtmlBuilderTest {

    /**
     * Test stand-in for the WebView renderer: the page "loads" at once, and its print adapter
     * writes the page's text, tags removed, into a PDF.
     */
    @Implements(WebView.class)
    public static class PrintingWebView extends ShadowWebView {
        /**
         * Reports a successful load through the client callbacks, then lets the shadow record the
         * HTML so that createPrintDocumentAdapter can read it back.
         */
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }

        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
            // Drops every style block, then turns each remaining tag into a space. The (?s) flag
            // lets the dot cross line breaks, and .*? stops at the first closing style tag. For
            // example, <td>Rye loaf</td> becomes " Rye loaf ".
            String text = getLastLoadDataWithBaseURL().data.replaceAll("(?s)<style.*?</style>", "").replaceAll("<[^>]+>", " ");
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal,
                                     LayoutResultCallback callback, Bundle extras) {
                    // Layout finishes at once and reports changed content, with document info that
                    // sets no page count.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal,
                                    WriteResultCallback callback) {
                    try {
                        Document document = new Document();
                        // Writes straight to the descriptor that the print framework hands in, and
                        // closing the document completes the PDF.
                        PdfWriter.getInstance(document, new FileOutputStream(destination.getFileDescriptor()));
                        document.open();
                        document.add(new Paragraph(text));
                        document.close();
                        // Reports the requested page ranges as written. Any exception goes to
                        // onWriteFailed with its message instead.
                        callback.onWriteFinished(pages);
                    } catch (Exception e) {
                        callback.onWriteFailed(e.getMessage());
                    }
                }
            };
        }
    }

    @Test
    public void reportPrintedAsHtmlPdfHoldsItsRows() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The export screens build it off the main thread: it reads the organisation from the database.
        ReportHtmlBuilder builder = java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> new ReportHtmlBuilder(context, Utils.getDefaultDeviceSetting(context), "Products", "All items", 1)).get();
        // Columns as the export screen lays out its product list: serial, name, then a numeric rate.
        ArrayList<PdfExportModel> columns = new ArrayList<>();
        // The float widths of the three columns, 10, 50 and 40, add up to 100.
        columns.add(new PdfExportModel("", "No.", 14, "c", 10f, "c"));
        columns.add(new PdfExportModel("productName", "Product", 14, "c", 50f, "l"));
        columns.add(new PdfExportModel("rate", "Rate", 11, "c", 40f, "r"));
        JSONArray rows = new JSONArray("[{\"productName\":\"Rye loaf\",\"rate\":4.5},{\"productName\":\"Oat cookies\",\"rate\":6}]");
        String path = new File(context.getCacheDir(), "products.pdf").getPath();
        // A one-element array, so that the anonymous TextActions below can store the path it is
        // handed.
        String[] written = new String[1];

        // exportPdf reports back through TextActions. A call to showText fails the test with its
        // value, and clearText is expected to receive the path of the written PDF.
        builder.exportPdf(builder.buildSimpleReport(columns, rows, true, false), path, new TextActions() {
            @Override
            public void showText(String value) {
                throw new AssertionError(value);
            }

            @Override
            public void clearText(String value) {
                written[0] = value;
            }
        });
        // Runs the queued main-looper tasks, through which the page load and the print steps are
        // expected to finish before the assertions run.
        ShadowLooper.idleMainLooper();

        assertNotNull(written[0]);
        // Reads page 1 back as text. Each assertion passes that text as its message, so a failure
        // shows what was written.
        String text = new PdfTextExtractor(new PdfReader(written[0])).getTextFromPage(1);
        assertTrue(text, text.contains("Products"));
        assertTrue(text, text.contains("Rye loaf"));
        assertTrue(text, text.contains("Oat cookies"));
    }
}
