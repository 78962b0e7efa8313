package com.cydanex.bookkeeping.activities;

import app.listeners.CountListener;

/**
 * Edits the activity's terms list in place at position, which must be a valid index, then passes
 * the whole list to viewModel.setTermsAndConditions.
 */
class TermDialogListener implements CountListener {

    TermDialogListener(TermListObserver termListObserver) {
        this.termListObserver = termListObserver;
    }

    final TermListObserver termListObserver;

    @Override
    public void onCountChanged(int position) {
        termListObserver.activity.termsAndConditions.remove(position);
        termListObserver.activity.viewModel
                .setTermsAndConditions(termListObserver.activity.termsAndConditions);
    }

    @Override
    public void onLabelChanged(String label, int position) {
        termListObserver.activity.termsAndConditions.set(position, label);
        termListObserver.activity.viewModel
                .setTermsAndConditions(termListObserver.activity.termsAndConditions);
    }
}
