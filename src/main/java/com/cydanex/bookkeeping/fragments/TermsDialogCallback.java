/*
 * Writes edits and deletions chosen in the terms dialog back into the fragment's terms list at the
 * given index, then hands the whole list to the view model. Both methods reach the fragment
 * through the TermsObserver that created this callback.
 */
package com.cydanex.bookkeeping.fragments;

import callbacks.TermsActionListener;

class TermsDialogCallback implements TermsActionListener {

    final TermsObserver observer;

    @Override
    public void onTermDeleted(int position) {
        observer.fragment.tAndCList.remove(position);
        observer.fragment.viewModel.setTermsList(observer.fragment.tAndCList);
    }

    @Override
    public void onTermEdited(final String term, final int position) {
        observer.fragment.tAndCList.set(position, term);
        observer.fragment.viewModel.setTermsList(observer.fragment.tAndCList);
    }

    TermsDialogCallback(TermsObserver tmp) {
        this.observer = tmp;
    }
}
