/*
 * Binds four views of the purchase return screen into the activity's fields by layout id and
 * clears them again in unbind, which may run only once.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class PurchaseReturnActivity_ViewBinding implements Unbinder {
  private PurchaseReturnActivity target;

  public PurchaseReturnActivity_ViewBinding(PurchaseReturnActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FragmentContainerView.class);
    // The id title_text_view fills the field titleText; a missing id, or a view there that is not
    // a TextView, throws IllegalStateException.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title'", TextView.class);
    target.dummyET = Utils.findRequiredViewAsType(source, R.id.dummyET, "field 'dummyET'", EditText.class);
  }

  @Override
  public void unbind() {
    PurchaseReturnActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fragmentContainer = null;
    target.titleText = null;
    target.dummyET = null;
  }
}
