package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.utilities.Utils;

/**
 * Posted to the main thread by showUpdatePaymentDialog. It carries values captured on the worker
 * thread and reads accountList and viewModel from the fragment when it runs.
 */
class PaymentUpdateTask implements Runnable {
    final PaymentSummaryFragment2 fragment;
    final ClientEntity val$client;
    final PaymentLinkModel val$model;
    final int val$index;
    final int val$direction;

    PaymentUpdateTask(PaymentSummaryFragment2 fragment, ClientEntity client, PaymentLinkModel model, int index, int direction) {
        this.fragment = fragment;
        this.val$client = client;
        this.val$model = model;
        this.val$index = index;
        this.val$direction = direction;
    }

    @Override
    public void run() {
        // A null client shows no dialog.
        if (val$client != null) {
            PaymentEntryDialog2 dialog = new PaymentEntryDialog2();
            // Passes the existing model and its list index with TYPE_FROM_INVOICE, and makes the
            // fragment the listener.
            dialog.setupForClient(
                    Utils.getAccountList(fragment.accountList),
                    val$client,
                    fragment.viewModel.getFormatNo(),
                    fragment.viewModel.getBalance().getValue(),
                    fragment.viewModel.getDate(),
                    fragment.viewModel.getPaymentAmount(),
                    val$model,
                    val$index,
                    PaymentEntryDialog2.TYPE_FROM_INVOICE,
                    val$direction,
                    fragment
            );
            dialog.show(fragment.getChildFragmentManager(), "UpdatePaymentDialog");
        }
    }
}
