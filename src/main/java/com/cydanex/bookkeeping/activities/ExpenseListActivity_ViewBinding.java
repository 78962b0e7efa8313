package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the sixteen views of the ExpenseListActivity layout, including the filter radio buttons
 * and the search row. No click listeners are set here.
 */
public class ExpenseListActivity_ViewBinding implements Unbinder {
  private ExpenseListActivity target;

  public ExpenseListActivity_ViewBinding(ExpenseListActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class throws during
    // construction, and any fields assigned before that stay set.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.expenseListRV = Utils.findRequiredViewAsType(source, R.id.expenseListRV, "field 'expenseListRV'", RecyclerView.class);
    target.addNewFab = Utils.findRequiredViewAsType(source, R.id.addNewFab, "field 'addNewFab'", FloatingActionButton.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.noItemTitle = Utils.findRequiredViewAsType(source, R.id.noItemTitle, "field 'noItemTitle'", TextView.class);
    target.noItemDescription = Utils.findRequiredViewAsType(source, R.id.noItemDescription, "field 'noItemDescription'", TextView.class);
    target.fabLL = Utils.findRequiredViewAsType(source, R.id.fabLL, "field 'fabLL'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    target.filterRadioCard = Utils.findRequiredViewAsType(source, R.id.filterRadioCard, "field 'filterRadioCard'", CardView.class);
    target.allTextRb = Utils.findRequiredViewAsType(source, R.id.allTextRb, "field 'allTextRb'", RadioButton.class);
    target.paidTextRb = Utils.findRequiredViewAsType(source, R.id.paidTextRb, "field 'paidTextRb'", RadioButton.class);
    target.unpaidTextRb = Utils.findRequiredViewAsType(source, R.id.unpaidTextRb, "field 'unpaidTextRb'", RadioButton.class);
    target.filterByTitleTv = Utils.findRequiredViewAsType(source, R.id.filterByTitleTv, "field 'filterByTitleTv'", TextView.class);
    // The field etSearch pairs with the layout id et_search. Renaming either side must keep that
    // pairing, and the quoted text names the field in the error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", Button.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExpenseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so calling unbind twice throws instead of
    // repeating.
    this.target = null;

    // From here the activity's view fields are null, so any code that runs later must check them
    // before use.
    target.toolbar = null;
    target.expenseListRV = null;
    target.addNewFab = null;
    target.noItemLL = null;
    target.noItemTitle = null;
    target.noItemDescription = null;
    target.fabLL = null;
    target.fragmentContainer = null;
    target.filterRadioCard = null;
    target.allTextRb = null;
    target.paidTextRb = null;
    target.unpaidTextRb = null;
    target.filterByTitleTv = null;
    target.etSearch = null;
    target.searchBtn = null;
    target.llSearch = null;
  }
}
