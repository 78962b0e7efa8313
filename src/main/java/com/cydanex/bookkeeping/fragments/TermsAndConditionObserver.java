/*
 * Receives the list of term strings, stores it on the fragment and hands it to the fragment's
 * terms adapter with a click handler. Clicking a term opens an edit dialog for that term and its
 * index. Saving replaces the entry in the fragment's list and deleting removes it, and either way
 * the whole list is pushed back to the activity view model.
 */
package com.cydanex.bookkeeping.fragments;

import androidx.lifecycle.Observer;

import com.cydanex.bookkeeping.dialog.TermsConditionDialogInvoice;
import com.cydanex.bookkeeping.utilities.Utils;
import com.cydanex.bookkeeping.viewInterfaces.OnSalesTermsAndConditionListener;

import java.util.List;

class TermsAndConditionObserver implements Observer<List<String>> {
  final SalesReturnOneFragment fragment;

  TermsAndConditionObserver(
      SalesReturnOneFragment salesReturnOneFragment) {
    fragment = salesReturnOneFragment;
  }

  @Override
  public void onChanged(List<String> termList) {
    // A null list is ignored, so the adapter keeps showing the terms it had before.
    if (Utils.isObjNotNull(termList)) {
      fragment.termAndCondition = termList;

      fragment.modularTermsAndConditionAdapter.setTerms(
          fragment.termAndCondition,
          (term, listIndex) -> {
            final TermsConditionDialogInvoice
                termsConditionDialog =
                new TermsConditionDialogInvoice();
            termsConditionDialog.show(fragment.getChildFragmentManager(), "InvoiceTermDialog");
            termsConditionDialog.setData(
                term,
                listIndex,
                new OnSalesTermsAndConditionListener() {
                  @Override
                  public void onDoneClick(String term, int listIndex) {
                    // Edits change the same list instance the adapter was given, so listIndex must
                    // still point at the clicked entry when the dialog closes.
                    fragment.termAndCondition.set(listIndex, term);
                    fragment.activityViewModel.setTermsAndConditionList(fragment.termAndCondition);
                  }

                  @Override
                  public void onDeleteClick(int listIndex) {
                    // remove(int) shifts later terms down one place, so index 3 of 5 leaves the
                    // old index 4 at 3.
                    fragment.termAndCondition.remove(listIndex);
                    fragment.activityViewModel.setTermsAndConditionList(fragment.termAndCondition);
                  }
                });
          });
    }
  }
}
