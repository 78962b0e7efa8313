/*
 * Finds five required views in the sales layout and assigns them to SalesActivity fields. unbind
 * nulls the same five fields and may be called only once. There are no click handlers, so binding
 * and unbinding touch nothing but the activity's fields.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SalesActivity_ViewBinding implements Unbinder {
  private SalesActivity target;

  public SalesActivity_ViewBinding(SalesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Two containers are bound from different ids: a FrameLayout (salesFragmentContainer) and a
    // FragmentContainerView (fragmentContainer). Both must exist in the layout.
    target.salesFragmentContainer = Utils.findRequiredViewAsType(source, R.id.salesFragmentContainer, "field 'salesFragmentContainer'", FrameLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerText, "field 'headerText'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesActivity target = this.target;
    // A second unbind throws, because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.salesFragmentContainer = null;
    target.fragmentContainer = null;
    target.headerText = null;
    target.editText = null;
  }
}
