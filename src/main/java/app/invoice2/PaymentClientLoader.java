/*
 * Background half of editing a payment link. It looks up the invoice party's client by the party
 * account's foreign unique key. It then posts a ClientDialogPoster to the fragment's uiHandler so
 * the dialog opens on the main thread.
 */
package app.invoice2;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentLinkModel;
import com.cydanex.bookkeeping.database.entities.ClientEntity;

class PaymentClientLoader implements Runnable {
    final InvoicePaymentFragment fragment;
    final PaymentLinkModel model;
    final int position;

    PaymentClientLoader(InvoicePaymentFragment fragment, PaymentLinkModel model, int position) {
        this.fragment = fragment;
        this.model = model;
        this.position = position;
    }

    @Override
    public void run() {
        AccountingAppDatabase database = AccountingAppDatabase.getInstance(fragment.getActivity());
        ClientEntity clientEntity = database.clientsDao().getClientEntityByUniqueKeyClient(fragment.paymentViewModel.getPartyAccount().getUniqueKeyFKOtherTable());
        // The loader passes itself so the poster can reach the fragment, model and position.
        fragment.uiHandler.post(new ClientDialogPoster(this, clientEntity));
    }
}
