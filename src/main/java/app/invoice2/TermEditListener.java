/*
 * Applies edits from the term dialog to the fragment's terms list by position, removing or
 * replacing a term, then pushes the whole list to the terms view model.
 */
package app.invoice2;

import app.listeners.CountListener;

class TermEditListener implements CountListener {
    final InvoiceTermsObserver observer;

    TermEditListener(InvoiceTermsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onCountChanged(int count) {
        // count is used as a position: List.remove(int) removes by index, so an out-of-range value
        // throws.
        observer.fragment.terms.remove(count);
        observer.fragment.termsViewModel.setTermsAndConditions(observer.fragment.terms);
    }

    @Override
    public void onLabelChanged(String label,int count) {
        observer.fragment.terms.set(count,label);
        observer.fragment.termsViewModel.setTermsAndConditions(observer.fragment.terms);
    }
}
