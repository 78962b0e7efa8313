/*
 * Shows the payment dialog in edit mode for one existing applied link; PaymentSummaryFragment2
 * posts it to the main thread after reading the client and direction on a worker thread. The
 * accounts and view-model values are read when it runs, not when it is built.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.utilities.Utils;

class PaymentUpdateTask implements Runnable {
    final PaymentSummaryFragment2 fragment;
    final ClientEntity client;
    final PaymentLinkModel model;
    final int index;
    final int direction;

    PaymentUpdateTask(PaymentSummaryFragment2 fragment, ClientEntity client, PaymentLinkModel model, int index, int direction) {
        this.fragment = fragment;
        this.client = client;
        this.model = model;
        this.index = index;
        this.direction = direction;
    }

    @Override
    public void run() {
        // Nothing is shown without a client; the existing model and its index go with
        // TYPE_FROM_INVOICE so onPaymentUpdated can replace that entry.
        if (client != null) {
            PaymentEntryDialog2 dialog = new PaymentEntryDialog2();
            dialog.setupForClient(
                    Utils.getAccountList(fragment.accountList),
                    client,
                    fragment.viewModel.getFormatNo(),
                    fragment.viewModel.getBalance().getValue(),
                    fragment.viewModel.getDate(),
                    fragment.viewModel.getPaymentAmount(),
                    model,
                    index,
                    PaymentEntryDialog2.TYPE_FROM_INVOICE,
                    direction,
                    fragment
            );
            dialog.show(fragment.getChildFragmentManager(), "UpdatePaymentDialog");
        }
    }
}
