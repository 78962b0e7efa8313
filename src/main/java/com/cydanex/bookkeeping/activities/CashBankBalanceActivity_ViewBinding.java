/*
 * Looks up six views in source and assigns them to CashBankBalanceActivity's fields, then clears
 * those same six fields in unbind. Each lookup is required and type-checked, so the inflated
 * layout must contain every id with the matching view class.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import com.cydanex.bookkeeping.R;

/**
 * Binds six CashBankBalanceActivity views, including the filter date row. This class puts no click
 * listener on dateLayout or any other view.
 */
public class CashBankBalanceActivity_ViewBinding implements Unbinder {
  private CashBankBalanceActivity target;

  public CashBankBalanceActivity_ViewBinding(CashBankBalanceActivity target, View source) {
    this.target = target;

    // The toolbar field is filled from id appBarLayout, so that id must name a Toolbar or this
    // line throws IllegalStateException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.accountsRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'dateLayout'", LinearLayout.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.detailsAsOnTitle = Utils.findRequiredViewAsType(source, R.id.detailsAsOnTitle, "field 'detailsAsOnTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CashBankBalanceActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.fragmentContainer = null;
    target.dateLayout = null;
    target.dateTextView = null;
    target.detailsAsOnTitle = null;
  }
}
