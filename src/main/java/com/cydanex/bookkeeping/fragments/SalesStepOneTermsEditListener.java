/*
 * Applies delete and edit actions from the terms dialog to the fragment's shared dropDownItems
 * list in place, then passes that same list to the presenter.
 */
package com.cydanex.bookkeeping.fragments;

import listeners.TermsItemActionListener;

class SalesStepOneTermsEditListener implements
    TermsItemActionListener {

  SalesStepOneTermsEditListener(SalesStepOneTermsObserver salesStepOneTermsObserver) {
    this.observer = salesStepOneTermsObserver;
  }

  @Override
  public void onDelete(int adapterPosition) {
    observer.fragment.dropDownItems.remove(adapterPosition);
    observer.fragment.salesPresenter.updateTermsConditionList
        (observer.fragment.dropDownItems);
  }

  @Override
  public void onEdit(String data, int adapterPosition) {
    // On an empty list the edit is dropped and the presenter is not called.
    if (observer.fragment.dropDownItems.size() > 0) {
      observer.fragment.dropDownItems.set(adapterPosition, data);
      observer.fragment.salesPresenter.updateTermsConditionList
          (observer.fragment.dropDownItems);
    }

  }

  final SalesStepOneTermsObserver observer;
}
