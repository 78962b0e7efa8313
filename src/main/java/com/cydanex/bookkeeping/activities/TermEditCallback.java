/*
 * Applies results from the term dialog. onCountChanged removes the term at position and
 * onLabelChanged replaces its text; each changes OrderActivity.selectedTerms in place and passes
 * it to viewModel.setTermsList.
 */
package com.cydanex.bookkeeping.activities;

import app.listeners.CountListener;

class TermEditCallback implements CountListener {
    final OrderTermListObserver termListObserver;

    TermEditCallback(OrderTermListObserver termListObserver) {
        this.termListObserver = termListObserver;
    }

    @Override
    public void onCountChanged(int position) {
        // If remove throws, for example for an out-of-range position, setTermsList is skipped.
        try {
            termListObserver.orderActivity.selectedTerms.remove(position);
            termListObserver.orderActivity.viewModel.setTermsList(termListObserver.orderActivity.selectedTerms);
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public void onLabelChanged(String label, int position) {
        // If set throws, the view model is not updated.
        try {
            termListObserver.orderActivity.selectedTerms.set(position, label);
            termListObserver.orderActivity.viewModel.setTermsList(termListObserver.orderActivity.selectedTerms);
        } catch (Exception e) {
        }
    }
}
