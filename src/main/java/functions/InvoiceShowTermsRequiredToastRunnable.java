package functions;

import com.cydanex.bookkeeping.dialog.TermsConditionDialogInvoice;

/**
 * Shows the invoice terms dialog's terms-required toast on the handler's thread.
 */
public class InvoiceShowTermsRequiredToastRunnable implements Runnable {
    private final TermsConditionDialogInvoice dialog;

    public InvoiceShowTermsRequiredToastRunnable(TermsConditionDialogInvoice dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TermsConditionDialogInvoice.showTermsRequiredToastInBackground(dialog);
    }
}
