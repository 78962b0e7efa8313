/*
 * Binds the amount dialog's input and its Done and Cancel buttons into the dialog's fields from
 * the supplied root view, and clears them on unbind. The amount view is cast to the app's
 * DecimalEditText, so the layout must declare that type or binding throws. No listeners are
 * attached here.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.widgits.DecimalEditText;

public class AddAmountDialog_ViewBinding implements Unbinder {
  private AddAmountDialog target;

  public AddAmountDialog_ViewBinding(AddAmountDialog target, View source) {
    this.target = target;

    target.dialogAmountEdt = Utils.findRequiredViewAsType(source, R.id.dialogAmountEdt, "field 'dialogAmountEdt'", DecimalEditText.class);
    target.doneClick = Utils.findRequiredViewAsType(source, R.id.doneClick, "field 'doneClick'", Button.class);
    target.cancelClick = Utils.findRequiredViewAsType(source, R.id.cancelClick, "field 'cancelClick'", Button.class);
  }

  @Override
  public void unbind() {
    AddAmountDialog target = this.target;
    // The target is nulled before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogAmountEdt = null;
    target.doneClick = null;
    target.cancelClick = null;
  }
}
