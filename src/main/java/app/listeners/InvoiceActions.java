/*
 * Screen and lifecycle callback that also exposes invoice number, currency, status text and a
 * preview action.
 */
package app.listeners;

public interface InvoiceActions extends ScreenCallback, LifecycleListener {

    String getInvoiceNumber();

    void onPreview();

    String getCurrency();

    String getStatusText();
}
