/*
 * Keeps OrderActivity's term list in step with the LiveData it observes: each non-null list
 * becomes selectedTerms and is rebound to simpleStringAdapter. Tapping a term opens a
 * TextInputDialogFragment, whose edit or delete result goes to TermEditCallback.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.TextInputDialogFragment;

import androidx.lifecycle.Observer;

import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

class OrderTermListObserver implements Observer<List<String>> {
    final OrderActivity orderActivity;

    OrderTermListObserver(OrderActivity orderActivity) {
        this.orderActivity = orderActivity;
    }

    @Override
    public void onChanged(List<String> strings) {
        if (Utils.isObjNotNull(strings)) {
            orderActivity.selectedTerms = strings;
            orderActivity.simpleStringAdapter.setItems(orderActivity.selectedTerms, this::showTermDialog);
        }
    }

    /**
     * The dialog is shown first and is then given the term's label, its position and the callback.
     */
    private void showTermDialog(String label, int position) {
        TextInputDialogFragment textInputDialogFragment = new TextInputDialogFragment();
        orderActivity.getSupportFragmentManager();
        textInputDialogFragment.show(orderActivity.getSupportFragmentManager(), "InvoiceTermDialog");
        textInputDialogFragment.setup(label, position, new TermEditCallback(this));
    }
}
