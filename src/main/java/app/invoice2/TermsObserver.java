/*
 * Observes the invoice form's list of terms. Each non-null emission becomes the fragment's
 * scannedCodes and is given to customFieldAdapter, whose item callback opens a
 * TextInputDialogFragment. That dialog is wired to an InvoiceTermListenerImpl, which writes edits
 * back into the same list.
 */
package app.invoice2;

import app.dialogs.TextInputDialogFragment;

import androidx.lifecycle.Observer;

import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

class TermsObserver implements Observer<List<String>> {
    final InvoiceFormFragment fragment;

    TermsObserver(InvoiceFormFragment target) {
        fragment = target;
    }

    private void showTermDialog(String term, int position) {
        TextInputDialogFragment dialogFragment = new TextInputDialogFragment();
        dialogFragment.show(fragment.getChildFragmentManager(), "InvoiceTermDialog");
        dialogFragment.setup(term, position, new InvoiceTermListenerImpl(this));
    }

    @Override
    public void onChanged(List<String> list) {
        if (Utils.isObjNotNull(list)) {
            // A null emission is ignored and keeps the previous list and adapter items.
            fragment.scannedCodes = list;
            fragment.customFieldAdapter.setItems(fragment.scannedCodes, (fld, pos) -> showTermDialog(fld, pos));
        }
    }
}
