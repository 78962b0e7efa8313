/*
 * Looks up seven views in the estimate list layout and stores each in a field of the given
 * activity, then nulls those fields again on unbind. The constructor needs a source view that
 * already holds the activity's layout, and unbind may be called only once per binding.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EstimateListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind knows which activity to clear. It is set to null there, and that null then
   * marks the binding as already unbound.
   */
  private EstimateListActivity target;

  public EstimateListActivity_ViewBinding(EstimateListActivity target, View source) {
    this.target = target;

    // Each lookup fails fast: a missing id or a view of another class throws IllegalStateException
    // naming the quoted field, so a layout change shows up here and not as a later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.estimateListRV = Utils.findRequiredViewAsType(source, R.id.estimateListRV, "field 'estimateListRV'", RecyclerView.class);
    target.addNewFab = Utils.findRequiredViewAsType(source, R.id.addNewFab, "field 'addNewFab'", FloatingActionButton.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
    target.fabLL = Utils.findRequiredViewAsType(source, R.id.fabLL, "field 'fabLL'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    target.filterByTitleTv = Utils.findRequiredViewAsType(source, R.id.filterByTitleTv, "field 'filterByTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    EstimateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.estimateListRV = null;
    target.addNewFab = null;
    target.noItemLL = null;
    target.fabLL = null;
    target.fragmentContainer = null;
    target.filterByTitleTv = null;
  }
}
