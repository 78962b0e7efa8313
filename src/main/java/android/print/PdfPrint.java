/*
 * Drives the WebView's print adapter directly, with no print dialog. It builds the print
 * attributes, asks the adapter to lay out the page, and once layout finishes it recreates the
 * target file and has the adapter write every page into it. The write callbacks then report to the
 * caller. A finished write reports the same filePath that was passed in. A failed or cancelled
 * layout or write, or an exception in either step, reports onPrintFailure with no detail.
 */
package android.print;

import android.os.ParcelFileDescriptor;
import android.webkit.WebView;

import com.cydanex.bookkeeping.viewInterfaces.PdfPrintCallBack;

import java.io.File;

/**
 * Writes what a WebView has loaded to a PDF file through the WebView's print document adapter.
 * It stands in the android.print package, beside the adapter's layout and write callbacks.
 * paperSize is the invoice theme's paper size: 1 is Letter, anything else A4.
 */
public class PdfPrint {

    public void print(final WebView webView, final String filePath, int paperSize, final PdfPrintCallBack callBack) {
        try {
            // The PDF is set at 600 by 600 dpi with no minimum margins, so the page's own HTML and
            // CSS decide the white space at the edges.
            final PrintAttributes attributes = new PrintAttributes.Builder()
                    .setMediaSize(paperSize == 1 ? PrintAttributes.MediaSize.NA_LETTER : PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build();
            // The document name is only the file-name part of the path, so "/x/INV-7.pdf" gives
            // "INV-7.pdf".
            final PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(new File(filePath).getName());
            // Null previous attributes and cancellation signal and null extras are passed, so the
            // layout cannot be cancelled from here. Writing starts only from onLayoutFinished.
            adapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
                @Override
                public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    File file = new File(filePath);
                    try {
                        // Deleting and recreating the file stops stale bytes from an earlier,
                        // longer PDF from surviving past the new end. Both return values are
                        // ignored; a real problem shows up when the file is opened, and that
                        // throws into the catch below.
                        file.delete();
                        file.createNewFile();
                        adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES},
                                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE), null,
                                new PrintDocumentAdapter.WriteResultCallback() {
                                    @Override
                                    public void onWriteFinished(PageRange[] pages) {
                                        // The path is passed back as given, not re-resolved.
                                        callBack.onPrintSuccess(filePath);
                                    }

                                    @Override
                                    public void onWriteFailed(CharSequence error) {
                                        callBack.onPrintFailure();
                                    }

                                    @Override
                                    public void onWriteCancelled() {
                                        callBack.onPrintFailure();
                                    }
                                });
                    } catch (Exception e) {
                        // This catches a failure to open the file or to start the write; the
                        // exception is only logged.
                        e.printStackTrace();
                        callBack.onPrintFailure();
                    }
                }

                @Override
                public void onLayoutFailed(CharSequence error) {
                    callBack.onPrintFailure();
                }

                @Override
                public void onLayoutCancelled() {
                    callBack.onPrintFailure();
                }
            }, null);
        } catch (Exception e) {
            // This covers errors in building the attributes or the adapter; the caller learns only
            // that printing failed.
            e.printStackTrace();
            callBack.onPrintFailure();
        }
    }
}
