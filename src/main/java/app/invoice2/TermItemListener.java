/*
 * Applies edits from the term editor dialog back to the owning fragment's term list and pushes the
 * whole list to its presenter.
 */
package app.invoice2;

import app.listeners.CountListener;

class TermItemListener implements CountListener {
    final TermsListObserver observer;

    TermItemListener(TermsListObserver termsListObserver){
        this.observer=termsListObserver;

    }
    @Override
    public void onCountChanged(int count) {
        // count is an int, so this removes by position.
        observer.fragment.itemNames.remove(count);
        observer.fragment.presenter.setTermsAndConditions(observer.fragment.itemNames);
    }

    @Override
    public void onLabelChanged(String value, int index) {
        observer.fragment.itemNames.set(index,value);
        observer.fragment.presenter.setTermsAndConditions(observer.fragment.itemNames);
    }
}
