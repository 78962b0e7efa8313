/*
 * Applies edits from a term dialog to the invoice form's scannedCodes list and passes the updated
 * list to the form's presenter through setTermsAndConditions, deleting an entry on onCountChanged
 * and replacing it on onLabelChanged.
 */
package app.invoice2;

import app.listeners.CountListener;

class InvoiceTermListenerImpl implements CountListener {
    final TermsObserver observer;

    InvoiceTermListenerImpl(TermsObserver target) {
        observer = target;
    }

    @Override
    public void onCountChanged(int position) {
        observer.fragment.scannedCodes.remove(position);
        observer.fragment.presenter.setTermsAndConditions(observer.fragment.scannedCodes);
    }

    @Override
    public void onLabelChanged(String label, int position) {
        // Replacement happens only while the list has entries; on an empty list the edit is
        // dropped and the presenter is not called.
        if (observer.fragment.scannedCodes.size() > 0) {
            observer.fragment.scannedCodes.set(position, label);
            observer.fragment.presenter.setTermsAndConditions(observer.fragment.scannedCodes);
        }
    }
}
