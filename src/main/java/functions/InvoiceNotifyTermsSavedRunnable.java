package functions;

import com.cydanex.bookkeeping.dialog.TermsConditionDialogInvoice;

/**
 * Hands the saved terms text of the invoice terms dialog to its listener on the handler's thread.
 */
public class InvoiceNotifyTermsSavedRunnable implements Runnable {
    private final TermsConditionDialogInvoice dialog;
    private final String terms;

    public InvoiceNotifyTermsSavedRunnable(TermsConditionDialogInvoice dialog, String terms) {
        this.dialog = dialog;
        this.terms = terms;
    }

    @Override
    public void run() {
        TermsConditionDialogInvoice.notifyTermsSavedInBackground(dialog, terms);
    }
}
