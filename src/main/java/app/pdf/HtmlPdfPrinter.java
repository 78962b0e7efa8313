/*
 * Turns an HTML string into a PDF file by loading it into an off-screen WebView and then driving
 * that WebView's print adapter by hand, with no print dialog. printHtmlToPdf starts the load. When
 * the page finishes, it runs a small script, waits briefly, and hands the WebView to
 * printWebViewToPdf. That method calls onLayout, and onLayout's callback calls onWrite on the file
 * descriptor from openPdfOutputFile. Every terminal path shown destroys the WebView and then
 * reports through TextActions: clearText with the absolute path on success, showText with a
 * message otherwise. getMediaSizeById separately maps a size id string to a MediaSize for callers
 * to pass in.
 */
package app.pdf;

import app.listeners.TextActions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydanex.bookkeeping.utilities.Utils;

import java.io.File;

/******************************************************
 Pdf writer from html. Writes an HTML string to a
 specified file as a PDF. This method uses a
 WebView to load the HTML string then uses its
 print document adapter to write the WebView content
 as a PDF to a specified file.
 *******************************************************/
public class HtmlPdfPrinter {
    /**
     * Used only by openPdfOutputFile as the Log.e tag when the output descriptor cannot be opened.
     */
    private static final String logTag = "a";
    /******************************************************
     Saves/Prints HTML contents as PDF to a given a path.
     @param context           Android context
     @param filepath          PDF Full file path to be printed
     @param mediaSize         PDF document size
     @param pdfContents       HTML String to write to file as PDF
     @param textActions       text return actions
     *******************************************************/
    @SuppressLint("SetJavaScriptEnabled")
    public static void printHtmlToPdf(
            final Context context,
            final String filepath,
            final PrintAttributes.MediaSize mediaSize,
            final String pdfContents,
            final TextActions textActions
    ) {

        // The WebView is a local that stays reachable only through the client and print callbacks
        // below. Each success, failure or cancel path destroys it, so callers must not keep or
        // reuse it. WebView instances are expected to be created and driven on the UI thread, so
        // this method should be called from there.
        final WebView webView = new WebView(context);
        // Settings are applied before the client is set and before the load starts on the last
        // line, so the page is loaded with them in effect.
        Utils.applyWebViewSetting(webView);

        // The client must be installed before loadDataWithBaseURL so that onPageFinished and
        // onReceivedError for this load are not missed.
        webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Forces the first table element's display style to "table" before
                        // printing. If the HTML has no table, indexing [0] gives undefined and the
                        // script throws inside the page; the empty callback ignores the result
                        // either way. evaluateJavascript is asynchronous, so the style change is
                        // not guaranteed to be applied before printing begins.
                        webView.evaluateJavascript("javascript:  document.getElementsByTagName(\"table\")[0].style.display = \"table\";", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {}
                        });

                        // Short pause before printing the page content.
                        try {
                            // Blocks the callback thread for 100 ms to give the script and
                            // rendering time to settle before layout. Any exception, including an
                            // interrupt, is swallowed and printing goes ahead anyway.
                            Thread.sleep(100);
                        } catch (Exception e) {
                        }
                        // Printing is started from inside onPageFinished, so the WebView content
                        // is fully loaded when the adapter is created.
                        printWebViewToPdf(webView, filepath, mediaSize, textActions);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Errors on sub-resources, such as an image or stylesheet under the base
                        // URL, fall through without action. The page still finishes and is printed
                        // without those resources.
                        super.onReceivedError(view, request, error);
                        // On a main-frame load error the WebView is destroyed and the description
                        // is shown, matching how the print callbacks end.
                        if (request.isForMainFrame()) {
                            webView.destroy();
                            textActions.showText(error.getDescription().toString());
                        }
                    }
                }
        );


        // The asset base URL makes relative references in the HTML resolve against the app's
        // pdfTemplate asset folder. The content is decoded as UTF-8 and no history URL is given.
        // The load is asynchronous, so this method returns at once and the outcome only arrives
        // later through TextActions.
        webView.loadDataWithBaseURL(
                "file:///android_asset/pdfTemplate/", pdfContents, "text/html", "UTF-8", null
        );
    }

    /**
     * Public, so a caller may pass any WebView whose content is already loaded, but the method
     * takes ownership: every outcome destroys that WebView. The adapter's callbacks are invoked
     * directly in the order the print framework would use (layout, then write on layout
     * completion), standing in for a PrintManager job. The result goes to a file instead of a
     * printer.
     */
    public static void printWebViewToPdf(
            final WebView webView,
            final String filepath,
            final PrintAttributes.MediaSize mediaSize,
            final TextActions textActions
    ) {
        // Catches exceptions thrown while building the attributes, creating the adapter or
        // starting layout. Errors reported later through the layout or write callbacks are handled
        // in those callbacks instead.
        try {
            // Page size comes from the caller, for example a value from getMediaSizeById.
            // Resolution is fixed at 600 by 600 dpi, and minimum margins are zero so content may
            // reach the page edges.
            final PrintAttributes printAttributes = new PrintAttributes.Builder()
                    // Set Size
                    .setMediaSize(mediaSize)
                    // Set Pdf resolution
                    .setResolution(new PrintAttributes.Resolution("RESOLUTION_ID", "RESOLUTION_ID", 600, 600))
                    // Set marginless printing.
                    .setMinMargins(new PrintAttributes.Margins(0, 0, 0, 0))
                    .build();

            // Passed to createPrintDocumentAdapter as the document name for this job.
            final String jobName = "SimpleAccountingDocument";
            // onLayout gets null for the old attributes, the cancellation signal and the extras
            // bundle, so the layout cannot be cancelled from here. Writing is started only from
            // onLayoutFinished, because the adapter needs a completed layout before it can write
            // pages.
            final PrintDocumentAdapter printDocumentAdapter = webView.createPrintDocumentAdapter(jobName);
            // Queues save of Pdf.
            printDocumentAdapter.onLayout(
                    null,
                    printAttributes,
                    null,
                    new PrintDocumentAdapter.LayoutResultCallback() {
                        @Override
                        public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                            // Requests every page into a freshly recreated file. If
                            // openPdfOutputFile fails, it returns null, and that null is passed
                            // straight to onWrite with no check here.
                            printDocumentAdapter.onWrite(
                                    new PageRange[]{PageRange.ALL_PAGES},
                                    openPdfOutputFile(filepath),
                                    null,
                                    new PrintDocumentAdapter.WriteResultCallback() {
                                        // Write cancelled: the WebView is freed first, then a
                                        // fixed message is shown.
                                        @Override
                                        public void onWriteCancelled() {
                                            super.onWriteCancelled();
                                            webView.destroy();
                                            textActions.showText("PDF Write cancelled.");
                                        }

                                        // The adapter's error text is shown when present. A null
                                        // error falls back to a fixed message, so showText never
                                        // receives null from this path.
                                        @Override
                                        public void onWriteFailed(CharSequence error) {
                                            super.onWriteFailed(error);
                                            webView.destroy();
                                            final String err;
                                            if (error != null) {
                                                err = error.toString();
                                            } else {
                                                err = "PDF Write Failed.";
                                            }
                                            textActions.showText(err);
                                        }

                                        // pages lists the ranges actually written. An empty array
                                        // means nothing reached the file and is reported as a
                                        // message rather than as success.
                                        @Override
                                        public void onWriteFinished(PageRange[] pages) {
                                            super.onWriteFinished(pages);
                                            webView.destroy();
                                            if (pages.length > 0) {
                                                // On success, clearText receives the absolute form
                                                // of filepath. A relative path is resolved against
                                                // the process working directory, so callers get a
                                                // full path even if they passed a short one.
                                                final String absolutePath = new File(filepath).getAbsolutePath();
                                                textActions.clearText(absolutePath);
                                            } else {
                                                textActions.showText("Pdf file contain no page");
                                            }
                                        }
                                    });
                        }

                        // Layout cancelled: no write is attempted, the WebView is freed, and a
                        // fixed message is shown.
                        @Override
                        public void onLayoutCancelled() {
                            super.onLayoutCancelled();
                            webView.destroy();
                            textActions.showText("PDF Layout cancelled.");
                        }

                        // The same null-to-fallback rule as the write failure, with a
                        // layout-specific default message.
                        @Override
                        public void onLayoutFailed(CharSequence error) {
                            super.onLayoutFailed(error);
                            webView.destroy();
                            final String err;
                            if (error != null) {
                                err = error.toString();
                            } else {
                                err = "PDF Layout Failed.";
                            }
                            textActions.showText(err);
                        }
                    },
                    null
            );
        } catch (Exception e) {
            // Frees the WebView and prints the stack trace. getLocalizedMessage may be null, so
            // showText can receive null on this path.
            webView.destroy();
            e.printStackTrace();
            textActions.showText(e.getLocalizedMessage());
        }
    }

    /**
     * Replaces any existing file at outputPath with an empty one and opens it read-write for the
     * adapter to fill. The boolean results of delete and createNewFile are not checked. A missing
     * parent directory makes createNewFile throw, which is logged, and the method then returns
     * null.
     */
    private static ParcelFileDescriptor openPdfOutputFile(final String outputPath) {
        final File fileOut = new File(outputPath);
        try {
            if (fileOut.exists()) {
                fileOut.delete();
            }
            fileOut.createNewFile();
            // The descriptor is handed to onWrite and is not closed in this class.
            return ParcelFileDescriptor.open(fileOut, ParcelFileDescriptor.MODE_READ_WRITE);

        } catch (Exception e) {
            Log.e(logTag, "Failed to open ParcelFileDescriptor", e);
        }
        // Reached only when an exception was caught above. Callers receive null instead of an
        // exception.
        return null;
    }

    /**
     * Checks id against each MediaSize's getId() in fixed order and returns the first match. "0"
     * is also accepted as A4 and "1" as Letter, and any unmatched id falls back to A4. For
     * example, "1" fails every ISO check up to A4 because it is not "0", then matches the
     * shorthand at NA_LETTER. A null id gets past the ISO_A0 to ISO_A3 checks, because
     * equals(null) is false, but then throws NullPointerException at the A4 shorthand test.
     */
    public static PrintAttributes.MediaSize getMediaSizeById(final String id) {
        PrintAttributes.MediaSize category = PrintAttributes.MediaSize.ISO_A0;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_A1;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_A2;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_A3;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_A4;
        // The "0" shorthand is tested only here, after A0 through A3, so an id equal to one of
        // those earlier sizes still wins first.
        if (category.getId().equals(id) || id.equals("0")) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_A5;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_A6;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_A7;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_A8;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_A9;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_A10;
        if (category.getId().equals(id)) {
            return category;
        }
        // ISO B sizes follow the ISO A series, then ISO C. Order only matters if two constants
        // share an id, because the first match returns.
        category = PrintAttributes.MediaSize.ISO_B0;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_B1;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_B2;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_B3;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_B4;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_B5;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_B6;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_B7;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_B8;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_B9;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_C0;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_C1;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_C2;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_C3;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_C4;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_C5;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_C6;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_C7;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_C8;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_C9;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ISO_C10;
        if (category.getId().equals(id)) {
            return category;
        }
        // The "1" shorthand for Letter is checked only after every ISO size has been tried.
        category = PrintAttributes.MediaSize.NA_LETTER;
        if (category.getId().equals(id) || id.equals("1")) {
            return category;
        }
        category = PrintAttributes.MediaSize.NA_GOVT_LETTER;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.NA_LEGAL;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.NA_JUNIOR_LEGAL;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.NA_LEDGER;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.NA_TABLOID;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.NA_INDEX_3X5;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.NA_INDEX_4X6;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.NA_INDEX_5X8;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.NA_MONARCH;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.NA_QUARTO;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.NA_FOOLSCAP;
        if (category.getId().equals(id)) {
            return category;
        }
        // ROC, PRC and OM sizes are checked next, each only by exact id.
        category = PrintAttributes.MediaSize.ROC_8K;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.ROC_16K;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.PRC_1;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.PRC_2;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.PRC_3;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.PRC_4;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.PRC_5;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.PRC_6;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.PRC_7;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.PRC_8;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.PRC_9;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.PRC_10;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.PRC_16K;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.OM_PA_KAI;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.OM_DAI_PA_KAI;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.OM_JUURO_KU_KAI;
        if (category.getId().equals(id)) {
            return category;
        }
        // JIS B sizes are compared by their own ids, so they are matched separately from the ISO B
        // entries above.
        category = PrintAttributes.MediaSize.JIS_B0;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JIS_B1;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JIS_B2;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JIS_B3;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JIS_B4;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JIS_B5;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JIS_B6;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JIS_B7;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JIS_B8;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JIS_B9;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JIS_B10;
        if (category.getId().equals(id)) {
            return category;
        }
        // Japanese envelope and postcard sizes close the list. Anything not matched by this point
        // reaches the A4 fallback.
        category = PrintAttributes.MediaSize.JPN_CHOU4;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JPN_CHOU3;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JPN_CHOU2;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JPN_HAGAKI;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JPN_OUFUKU;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JPN_KAHU;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JPN_KAKU2;
        if (category.getId().equals(id)) {
            return category;
        }
        category = PrintAttributes.MediaSize.JPN_YOU4;
        if (category.getId().equals(id)) {
            return category;
        }

        // Unknown ids, including an empty string, produce A4 rather than null, so callers always
        // get a usable size.
        return PrintAttributes.MediaSize.ISO_A4;
    }
}
