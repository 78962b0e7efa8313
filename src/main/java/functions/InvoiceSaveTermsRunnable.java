package functions;

import com.cydanex.bookkeeping.dialog.TermsConditionDialogInvoice;

/**
 * Runs the invoice terms dialog's save off the main thread (its done button).
 */
public class InvoiceSaveTermsRunnable implements Runnable {
    private final TermsConditionDialogInvoice dialog;

    public InvoiceSaveTermsRunnable(TermsConditionDialogInvoice dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TermsConditionDialogInvoice.saveTermsInBackground(dialog);
    }
}
