/*
 * Runs on the main thread after PaymentClientLoader has looked up the invoice party's client in
 * the background. It opens the payment entry dialog to edit one existing payment link. The loader
 * supplies the fragment, the link model and its list position.
 */
package app.invoice2;

import app.dialogs.PaymentEntryDialog2;

import com.cydanex.bookkeeping.database.entities.ClientEntity;

class ClientDialogPoster implements Runnable {
    final PaymentClientLoader loader;
    final ClientEntity client;

    ClientDialogPoster(PaymentClientLoader loader, ClientEntity client) {
        this.loader = loader;
        this.client = client;
    }

    @Override
    public void run() {
        // A null client means the lookup found no match, and then no dialog is shown.
        if (client != null) {
            PaymentEntryDialog2 dialog = new PaymentEntryDialog2();
            // The model and position identify the link being edited. The fragment is passed as the
            // dialog's listener, and its onPaymentUpdated(model, position) stores the edited link
            // at that index.
            dialog.setupForClient(loader.fragment.accounts,
                    client,
                    loader.fragment.paymentViewModel.getVoucherNo(),
                    loader.fragment.paymentViewModel.getBalanceAmount(),
                    loader.fragment.paymentViewModel.getVoucherDate(),
                    loader.fragment.paymentViewModel.getTotalAmount(),
                    loader.model,
                    loader.position,
                    PaymentEntryDialog2.TYPE_FROM_INVOICE,
                    PaymentEntryDialog2.DIRECTION_RECEIVE,
                    loader.fragment);
            dialog.show(loader.fragment.getChildFragmentManager(), "UpdatePaymentDialog");
        }
    }
}
