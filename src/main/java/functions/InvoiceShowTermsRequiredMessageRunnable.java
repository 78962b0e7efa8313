package functions;

import com.cydanex.bookkeeping.dialog.TermsConditionDialogInvoice;

/**
 * Asks the invoice terms dialog to tell the user that the terms text is required.
 */
public class InvoiceShowTermsRequiredMessageRunnable implements Runnable {
    private final TermsConditionDialogInvoice dialog;

    public InvoiceShowTermsRequiredMessageRunnable(TermsConditionDialogInvoice dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TermsConditionDialogInvoice.showTermsRequiredMessageInBackground(dialog);
    }
}
