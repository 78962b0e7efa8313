/*
 * Assigns the four text views of the duplicate-barcode layout to the dialog's fields. It attaches
 * no click listeners, because the dialog registers itself after binding. unbind nulls the fields
 * and throws on a second call.
 */
package com.cydanex.bookkeeping.dialog;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class DuplicateBarocdeFoundDlg_ViewBinding implements Unbinder {
    private DuplicateBarocdeFoundDlg target;

    public DuplicateBarocdeFoundDlg_ViewBinding(DuplicateBarocdeFoundDlg target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or if the view is not a TextView.
        target.txtDlgNoBtn = Utils.findRequiredViewAsType(source, R.id.txtDlgNoBtn, "field 'txtDlgNoBtn'", TextView.class);
        target.txtDlgYesBtn = Utils.findRequiredViewAsType(source, R.id.txtDlgYesBtn, "field 'txtDlgYesBtn'", TextView.class);
        target.txtDlgOkBtn = Utils.findRequiredViewAsType(source, R.id.txtDlgOkBtn, "field 'txtDlgOkBtn'", TextView.class);
        target.txtMsg = Utils.findRequiredViewAsType(source, R.id.dlg_nc_TvMsg, "field 'txtMsg'", TextView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    DuplicateBarocdeFoundDlg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDlgNoBtn = null;
    target.txtDlgYesBtn = null;
    target.txtDlgOkBtn = null;
    target.txtMsg = null;
  }
}
