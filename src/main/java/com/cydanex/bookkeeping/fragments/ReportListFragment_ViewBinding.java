/*
 * Binds and releases the two views the fragment's annotated fields name, as ButterKnife.bind uses
 * it. The constructor requires each id to exist in the layout with the right type. unbind clears
 * those fields and the target.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ReportListFragment_ViewBinding implements Unbinder {

  private ReportListFragment target;

  public ReportListFragment_ViewBinding(ReportListFragment target, View source) {
    this.target = target;

    target.reportListRv = Utils.findRequiredViewAsType(source, R.id.reportListRv, "field 'reportListRv'", RecyclerView.class);
    target.noItemLL = Utils.findRequiredViewAsType(source, R.id.noItemLL, "field 'noItemLL'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReportListFragment target = this.target;
    if (target != null) {
      // Clearing target first means a second unbind call does nothing.
      this.target = null;

      target.reportListRv = null;
      target.noItemLL = null;
    }
  }
}
