/*
 * Binds four views of the sales return screen into SalesReturnActivity and nulls them again on
 * unbind. No listeners are set.
 */
package com.cydanex.bookkeeping.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class SalesReturnActivity_ViewBinding implements Unbinder {
  private SalesReturnActivity target;

  /**
   * Binds the toolbar, fragment container, statusText and noteEditText. All four are required, and a missing
   * or mistyped view throws with the quoted field name.
   */
  public SalesReturnActivity_ViewBinding(SalesReturnActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FragmentContainerView.class);
    // The field name and the id differ here, so searching the code for toolbar_title alone will
    // not reveal that it feeds statusText.
    target.statusText = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'statusText'", TextView.class);
    // noteEditText takes the EditText with id edit_sales_note, which must really be an EditText or
    // the cast fails here.
    target.noteEditText = Utils.findRequiredViewAsType(source, R.id.edit_sales_note, "field 'noteEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesReturnActivity target = this.target;
    // A second call throws, because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound. The order does not matter, since each
    // field is independent.
    target.toolbar = null;
    target.fragmentContainer = null;
    target.statusText = null;
    target.noteEditText = null;
  }
}
