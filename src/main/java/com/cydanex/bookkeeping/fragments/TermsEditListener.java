/*
 * Applies delete and edit actions from the terms dialog to the fragment's accountNames list in
 * place, then passes the whole updated list to the fragment's presenter.
 */
package com.cydanex.bookkeeping.fragments;

import callbacks.TermsActionCallback;

class TermsEditListener implements TermsActionCallback {

    final TermsListObserver observer;

    @Override
    public void onDelete(int adapterPosition) {
        // adapterPosition is an int, so remove(int) deletes by index and later entries shift down
        // by one.
        observer.fragment.accountNames.remove(adapterPosition);
        observer.fragment.presenter.updateTermsList(observer.fragment.accountNames);
    }

    @Override
    public void onEdit(String finalName, int adapterPosition) {
        observer.fragment.accountNames.set(adapterPosition, finalName);
        observer.fragment.presenter.updateTermsList(observer.fragment.accountNames);
    }

    TermsEditListener(TermsListObserver observer) {
        this.observer = observer;
    }
}
