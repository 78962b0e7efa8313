/*
 * Receives an exported file Uri together with its InvoiceObject and the invoice action string it
 * was clicked for.
 */
package app.listeners;

import android.net.Uri;

import com.cydanex.bookkeeping.exportdata.pdf.InvoiceObject;

public interface ExportListener {

    void onExportReady(Uri fileUri, InvoiceObject invoice,String clickedInvoiceAction);
}
