/*
 * Binds eighteen views of the sales list screen into SalesListActivity: the list, the add button,
 * the empty-state texts, the filter cards and radio buttons, and the search field with its button.
 * Every lookup is required, so the source layout must contain every id, or construction throws
 * IllegalStateException naming the field. No listeners are set here, so click or text handling for
 * any of these views is not set up by this binding. unbind nulls all eighteen fields and may run
 * only once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SalesListActivity_ViewBinding implements Unbinder {
  private SalesListActivity target;

  public SalesListActivity_ViewBinding(SalesListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.saleListRV = Utils.findRequiredViewAsType(source, R.id.saleListRV, "field 'saleListRV'", RecyclerView.class);
    // addNewFab is a material FloatingActionButton, and fabLL is a separate LinearLayout id, so
    // the two are looked up and stored independently.
    target.addNewFab = Utils.findRequiredViewAsType(source, R.id.addNewFab, "field 'addNewFab'", FloatingActionButton.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.fabLL = Utils.findRequiredViewAsType(source, R.id.fabLL, "field 'fabLL'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    target.filterManagementCard = Utils.findRequiredViewAsType(source, R.id.filterManagementCard, "field 'filterManagementCard'", CardView.class);
    target.filterRadioCard = Utils.findRequiredViewAsType(source, R.id.filterRadioCard, "field 'filterRadioCard'", CardView.class);
    // The three radio buttons are bound one by one. This binding neither groups them nor sets a
    // checked state.
    target.allTextRb = Utils.findRequiredViewAsType(source, R.id.allTextRb, "field 'allTextRb'", RadioButton.class);
    target.paidTextRb = Utils.findRequiredViewAsType(source, R.id.paidTextRb, "field 'paidTextRb'", RadioButton.class);
    target.unpaidTextRb = Utils.findRequiredViewAsType(source, R.id.unpaidTextRb, "field 'unpaidTextRb'", RadioButton.class);
    target.filterByTitleTv = Utils.findRequiredViewAsType(source, R.id.filterByTitleTv, "field 'filterByTitleTv'", TextView.class);
    target.salePaidFilterLL = Utils.findRequiredViewAsType(source, R.id.salePaidFilterLL, "field 'salePaidFilterLL'", LinearLayout.class);
    target.noItemTitle = Utils.findRequiredViewAsType(source, R.id.noItemTitle, "field 'noItemTitle'", TextView.class);
    target.noItemDescription = Utils.findRequiredViewAsType(source, R.id.noItemDescription, "field 'noItemDescription'", TextView.class);
    // The field etSearch comes from id et_search and llSearch from ll_search. The names quoted in
    // failure messages follow the field names, not the ids.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", Button.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesListActivity target = this.target;
    // Guards against a double unbind: the first call clears this.target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.saleListRV = null;
    target.addNewFab = null;
    target.noItemLL = null;
    target.fabLL = null;
    target.fragmentContainer = null;
    target.filterManagementCard = null;
    target.filterRadioCard = null;
    target.allTextRb = null;
    target.paidTextRb = null;
    target.unpaidTextRb = null;
    target.filterByTitleTv = null;
    target.salePaidFilterLL = null;
    target.noItemTitle = null;
    target.noItemDescription = null;
    target.etSearch = null;
    target.searchBtn = null;
    target.llSearch = null;
  }
}
