package functions;

import com.cydanex.bookkeeping.dialog.TermsConditionDialogInvoice;

/**
 * Reports the invoice terms dialog's deletion to its listener (its delete button).
 */
public class InvoiceDeleteTermsRunnable implements Runnable {
    private final TermsConditionDialogInvoice dialog;

    public InvoiceDeleteTermsRunnable(TermsConditionDialogInvoice dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        TermsConditionDialogInvoice.notifyTermsRemovedInBackground(dialog);
    }
}
