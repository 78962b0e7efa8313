/*
 * Starts the cash/bank transfer activity from the given fragment to edit an existing transfer. The
 * transfer entity goes in the "data" extra, and an "edit_mode" extra is added with an empty value.
 */
package app.invoice2;

import android.content.Intent;

import com.cydanex.bookkeeping.activities.CashBankTransferActivity;
import com.cydanex.bookkeeping.database.entities.BankCashTransferEntity;

// Opens the cash/bank transfer screen to edit the given transfer.
class LaunchTransferEditRunnable implements Runnable {
    final TransferListFragment fragment;
    final BankCashTransferEntity entity;

    LaunchTransferEditRunnable(TransferListFragment fragment, BankCashTransferEntity entity) {
        this.fragment = fragment;
        this.entity = entity;
    }

    @Override
    public void run() {
        // openTransferForEdit posts this through the fragment's handler after its worker-thread
        // lookup, so the launch runs on the handler's thread.
        Intent editIntent = new Intent(fragment.getActivity(), CashBankTransferActivity.class);
        editIntent.putExtra("data", entity);
        editIntent.putExtra("edit_mode", "");
        fragment.startActivity(editIntent);
    }
}
