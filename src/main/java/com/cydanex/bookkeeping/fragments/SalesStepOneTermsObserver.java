package com.cydanex.bookkeeping.fragments;

import androidx.lifecycle.t_2;

import com.cydanex.bookkeeping.dialog.TermsConditionDialogInvoice;
import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

class SalesStepOneTermsObserver implements
    t_2<List<String>> {

  private void showTermsDialog(String terms, int position) {
    TermsConditionDialogInvoice termsConditionDialog = new TermsConditionDialogInvoice();
    // Each click builds a new dialog under the child fragment manager.
    termsConditionDialog.show(fragment.getChildFragmentManager(), "InvoiceTermDialog");
    termsConditionDialog.setData(terms, position, new SalesStepOneTermsEditListener(this));
  }

  @Override
  public void a(List<String> dropDownValues) {
    // A null list is ignored, leaving the previous items and adapter contents in place; otherwise
    // the fragment takes this exact list, which SalesStepOneTermsEditListener later changes in place.
    if (Utils.isObjNotNull(dropDownValues)) {
      fragment.dropDownItems = dropDownValues;
      // Clicking a term opens the edit dialog for that entry
      fragment.termsAdapter.setTermsList(fragment.dropDownItems,
          (terms, position) -> showTermsDialog(terms, position));
    }
  }

  SalesStepOneTermsObserver(SalesStepOneFragment salesStepOneFragment) {
    this.fragment = salesStepOneFragment;
  }

  final SalesStepOneFragment fragment;

  
}
