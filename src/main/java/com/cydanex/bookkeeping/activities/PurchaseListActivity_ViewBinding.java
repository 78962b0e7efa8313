/*
 * Looks up each view the purchase list activity needs in the given root view by its layout id and
 * stores it in the matching activity field, then clears those same fields again on unbind. Every
 * lookup is required, so a missing id or a view of another class stops binding with an
 * IllegalStateException. No listeners are attached here, so clearing the fields is all unbind has
 * to undo, and it may run only once per instance.
 */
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

public class PurchaseListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which also marks the binding as
   * used.
   */
  private PurchaseListActivity target;

  /**
   * source is the root searched for each id; lookups run in the order written, so if one throws,
   * the fields assigned before it stay set and the ones after it stay unset.
   */
  public PurchaseListActivity_ViewBinding(PurchaseListActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message when the id is missing or the
    // view has the wrong class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.purchaseListRV = Utils.findRequiredViewAsType(source, R.id.purchaseListRV, "field 'purchaseListRV'", RecyclerView.class);
    target.addNewFab = Utils.findRequiredViewAsType(source, R.id.addNewFab, "field 'addNewFab'", FloatingActionButton.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.fabLL = Utils.findRequiredViewAsType(source, R.id.fabLL, "field 'fabLL'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    target.filterManagementCard = Utils.findRequiredViewAsType(source, R.id.filterManagementCard, "field 'filterManagementCard'", CardView.class);
    target.filterRadioCard = Utils.findRequiredViewAsType(source, R.id.filterRadioCard, "field 'filterRadioCard'", CardView.class);
    target.allTextRb = Utils.findRequiredViewAsType(source, R.id.allTextRb, "field 'allTextRb'", RadioButton.class);
    target.paidTextRb = Utils.findRequiredViewAsType(source, R.id.paidTextRb, "field 'paidTextRb'", RadioButton.class);
    target.unpaidTextRb = Utils.findRequiredViewAsType(source, R.id.unpaidTextRb, "field 'unpaidTextRb'", RadioButton.class);
    target.filterByTitleTv = Utils.findRequiredViewAsType(source, R.id.filterByTitleTv, "field 'filterByTitleTv'", TextView.class);
    target.purchasePaidFilterLL = Utils.findRequiredViewAsType(source, R.id.purchasePaidFilterLL, "field 'purchasePaidFilterLL'", LinearLayout.class);
    target.noItemDescription = Utils.findRequiredViewAsType(source, R.id.noItemDescription, "field 'noItemDescription'", TextView.class);
    target.noItemTitle = Utils.findRequiredViewAsType(source, R.id.noItemTitle, "field 'noItemTitle'", TextView.class);
    // The layout id et_search differs from the field name etSearch, and ll_search below differs
    // from llSearch; the ids are what the layout must keep.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", Button.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PurchaseListActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the activity no longer holds the views once unbound, and any
    // use of them afterwards sees null.
    target.toolbar = null;
    target.purchaseListRV = null;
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
    target.purchasePaidFilterLL = null;
    target.noItemDescription = null;
    target.noItemTitle = null;
    target.etSearch = null;
    target.searchBtn = null;
    target.llSearch = null;
  }
}
