/*
 * Observes the estimate's terms list: each non-null update is stored on the activity and passed to
 * its terms adapter along with showTermDialog, which opens a text input dialog for a single term.
 */
package com.cydanex.bookkeeping.activities;

import app.dialogs.TextInputDialogFragment;

import androidx.lifecycle.Observer;

import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

class TermListObserver implements Observer<List<String>> {
    final EstimateActivity activity;

    TermListObserver(EstimateActivity activity) {

        this.activity = activity;
    }

    private void showTermDialog(String count, final int position) {
        TextInputDialogFragment countDialogFragment = new TextInputDialogFragment();

        if(activity.getFragmentManager() != null){
            countDialogFragment.show(activity.getSupportFragmentManager(),"InvoiceTermDialog");
        }

        // Edits made in the dialog reach the activity through a TermDialogListener that is built
        // on this observer.
        countDialogFragment.setup(count, position, new TermDialogListener(this));


    }

    @Override
    public void onChanged(List<String> termList) {

        if (Utils.isObjNotNull(termList)) {

            activity.termsAndConditions = termList;
            activity.termsAdapter.setItems(activity.termsAndConditions, this::showTermDialog);

        }
    }
}
