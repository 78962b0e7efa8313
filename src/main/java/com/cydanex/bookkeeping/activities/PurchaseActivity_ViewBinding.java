/*
 * Binds the toolbar, two containers, a title text and an input field of a PurchaseActivity. All
 * lookups are optional, so a missing id leaves that field null, and a view of the wrong type
 * throws. unbind clears all five fields and throws if it is called again.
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

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // purchaseFragmentContainer must be a FrameLayout and fragmentContainer a
    // FragmentContainerView; the two come from separate ids and are bound independently.
    target.purchaseFragmentContainer = Utils.findOptionalViewAsType(source, R.id.purchaseFragmentContainer, "field 'purchaseFragmentContainer'", FrameLayout.class);
    target.fragmentContainer = Utils.findOptionalViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    // Optional TextView under title_text_view; nothing sets its text here.
    target.titleText = Utils.findOptionalViewAsType(source, R.id.title_text_view, "field 'titleText'", TextView.class);
    // inputField is bound like any other field; this binding gives it no listener or other handling.
    target.inputField = Utils.findOptionalViewAsType(source, R.id.invoice_due_days, "field 'inputField'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.purchaseFragmentContainer = null;
    target.fragmentContainer = null;
    target.titleText = null;
    target.inputField = null;
  }
}
