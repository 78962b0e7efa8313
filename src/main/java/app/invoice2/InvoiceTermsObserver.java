/*
 * Receives the invoice terms list from LiveData, stores it on the owning InvoiceTermsFragment and
 * hands it to that fragment's terms adapter along with a tap handler. A tap opens a text input
 * dialog for that term, and the dialog's edits and removals come back through a TermEditListener
 * bound to this observer.
 */
package app.invoice2;

import app.dialogs.TextInputDialogFragment;

import androidx.lifecycle.Observer;

import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

class InvoiceTermsObserver implements Observer<List<String>> {
    final InvoiceTermsFragment fragment;

    InvoiceTermsObserver(InvoiceTermsFragment fragment){
        this.fragment = fragment;
    }
    private void showTermDialog(String term,int termPos) {
        TextInputDialogFragment fragment = new TextInputDialogFragment();
        fragment.show(this.fragment.getChildFragmentManager(), "InvoiceTermDialog");
        fragment.setup(term, termPos, new TermEditListener(this));
    }
    @Override
    public void onChanged(List<String> termList) {
        // A null emission leaves the fragment's previous terms and the adapter contents unchanged.
        if (Utils.isObjNotNull(termList)) {
            fragment.terms = termList;
            fragment.termsAdapter.setTerms(fragment.terms,(item,position)->{
                showTermDialog(item,position);
            });
        }
    }
}
