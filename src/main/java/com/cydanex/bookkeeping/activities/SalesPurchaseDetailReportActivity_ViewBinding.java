/*
 * Binds nine views of a detail report screen into SalesPurchaseDetailReportActivity and clears
 * them again on unbind. Construction throws if any id is missing or holds the wrong type. The
 * list, the three labels, the title and the empty text are plain references with no listeners.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SalesPurchaseDetailReportActivity_ViewBinding implements Unbinder {
  private SalesPurchaseDetailReportActivity target;

  public SalesPurchaseDetailReportActivity_ViewBinding(SalesPurchaseDetailReportActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    // labelOne, labelThree and labelTwo are bound out of numeric order. This has no effect, since
    // each lookup is independent.
    target.labelOne = Utils.findRequiredViewAsType(source, R.id.labelOne, "field 'labelOne'", TextView.class);
    target.labelThree = Utils.findRequiredViewAsType(source, R.id.labelThree, "field 'labelThree'", TextView.class);
    target.labelTwo = Utils.findRequiredViewAsType(source, R.id.labelTwo, "field 'labelTwo'", TextView.class);
    // titleText is read from id title, not toolbar_title, so a change to that id in the layout
    // must be matched here.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.emptyText, "field 'emptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPurchaseDetailReportActivity target = this.target;
    // The same once-only guard applies: calling unbind after unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.contentLayout = null;
    target.labelOne = null;
    target.labelThree = null;
    target.labelTwo = null;
    target.titleText = null;
    target.dataLayout = null;
    target.emptyText = null;
  }
}
