/*
 * Observes the terms list. Each non-null update is stored on the fragment and rebinds the terms
 * adapter with a tap handler that opens an edit dialog for the tapped term. The dialog receives a
 * TermsDialogCallback built from this observer, which writes changes back into the same fragment
 * list.
 */
package com.cydanex.bookkeeping.fragments;

import androidx.lifecycle.Observer;

import com.cydanex.bookkeeping.dialog.TermsConditionDialogInvoice;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

class TermsObserver implements Observer<List<String>> {

    private void showTermDialog(String term, int termIndex) {
        TermsConditionDialogInvoice termsDialog = new TermsConditionDialogInvoice();
        termsDialog.show(this.fragment.getChildFragmentManager(),"InvoiceTermDialog");
        termsDialog.setData(term, termIndex, new TermsDialogCallback(this));
    }

    @Override
    public void onChanged(List<String> terms) {
        // A null update is ignored, keeping the previous list and adapter contents.
        if (Utils.isObjNotNull(terms)) {
            this.fragment.tAndCList = terms;
            // Tapping a term opens the dialog to edit or delete it
            this.fragment.termsAdapter.updateTerms(this.fragment.tAndCList,
                    (term, termIndex) -> showTermDialog(term, termIndex));
        }
    }

    TermsObserver(PurchaseReturnOneFragment purchasereturnonefragment) {
        this.fragment = purchasereturnonefragment;
    }

    final PurchaseReturnOneFragment fragment;
}
