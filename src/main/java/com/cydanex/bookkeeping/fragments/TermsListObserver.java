/*
 * Keeps PurchaseStepOneFragment's terms list and adapter in step with each observed List<String>.
 * It also opens an edit dialog for a tapped term, and the dialog's result flows back through
 * TermsEditListener.
 */
package com.cydanex.bookkeeping.fragments;

import androidx.lifecycle.Observer;

import com.cydanex.bookkeeping.dialog.TermsConditionDialogInvoice;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

class TermsListObserver implements Observer<List<String>> {
    final PurchaseStepOneFragment fragment;

    private void showTermDialog(String name, int position) {
        TermsConditionDialogInvoice dialog = new TermsConditionDialogInvoice();
        dialog.show(fragment.getChildFragmentManager(), "InvoiceTermDialog");
        dialog.setData(name, position, new TermsEditListener(TermsListObserver.this));
    }

    @Override
    public void onChanged(List<String> valueData) {
        // A null update is ignored, so the fragment keeps its previous list and adapter contents.
        if (Utils.isObjNotNull(valueData)) {
            fragment.accountNames = valueData;
            // showTermDialog is passed to the adapter as the item callback, taking a term's name
            // and position.
            fragment.termsAdapter.setItems(fragment.accountNames, this::showTermDialog);
        }
    }

    TermsListObserver(PurchaseStepOneFragment fragment) {
        this.fragment = fragment;
    }
}
