/*
 * Watches the terms list, stores each non-null list on the fragment and rebinds its adapter so
 * that tapping a term opens an editor.
 */
package app.invoice2;

import app.dialogs.TextInputDialogFragment;

import androidx.lifecycle.Observer;

import com.cydanex.bookkeeping.utilities.Utils;

import java.util.List;

class TermsListObserver implements Observer<List<String>> {
    final ProductEntryFragment fragment;

    TermsListObserver(ProductEntryFragment fragment){
        this.fragment=fragment;

    }

    @Override
    public void onChanged(List<String> strings) {
        if (Utils.isObjNotNull(strings)) {
            fragment.itemNames = strings;
            fragment.dashboardAdapter.setItems(fragment.itemNames, (s, i) -> showTermEditor(s, i));
        }
    }


    /**
     * A fresh dialog per tap, given a TermItemListener bound to this observer, so its edits change
     * fragment.itemNames in place.
     */
    private void showTermEditor(String value, int index) {
        TextInputDialogFragment termEditor = new TextInputDialogFragment();
        termEditor.show(fragment.getChildFragmentManager(), "InvoiceTermDialog");
        termEditor.setup(value, index, new TermItemListener(this));
    }

}
