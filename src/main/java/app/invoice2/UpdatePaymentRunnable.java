/*
 * A Runnable that opens PaymentEntryDialog2 for an existing invoice payment link.
 * InvoicePaymentFragment5 builds it on a worker thread and posts it to its main-thread handler.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.utilities.Utils;

class UpdatePaymentRunnable implements Runnable {

    final InvoicePaymentFragment5 fragment;
    final ClientEntity client;
    final PaymentLinkModel paymentLink;
    final int position;
    final int type;

    UpdatePaymentRunnable(InvoicePaymentFragment5 fragment,
                          ClientEntity client,
                          PaymentLinkModel paymentLink,
                          int position,
                          int type) {
        this.fragment = fragment;
        this.client = client;
        this.paymentLink = paymentLink;
        this.position = position;
        this.type = type;
    }

    /**
     * Shows nothing when client is null. Otherwise it reads the fragment's accounts and view model
     * at run time and passes the link, its position and TYPE_FROM_INVOICE. With the fragment as
     * listener, an update comes back with the same index into invoicePaymentLinks.
     */
    @Override
    public void run() {

        if (client != null) {
            PaymentEntryDialog2 dialog = new PaymentEntryDialog2();

            dialog.setupForClient(
                    Utils.getAccountList(fragment.accounts),
                    client,
                    fragment.viewModel.getFormatNo(),
                    fragment.viewModel.getPaymentAmount(),
                    fragment.viewModel.getDate(),
                    fragment.viewModel.getBalance().getValue(),
                    paymentLink,
                    position,
                    PaymentEntryDialog2.TYPE_FROM_INVOICE,
                    type,
                    fragment
            );

            dialog.show(fragment.getChildFragmentManager(), "UpdatePaymentDialog");
        }

    }
}
