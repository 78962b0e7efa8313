/*
 * Assigns the number EditText and the Save and Cancel buttons of the layout to FormatNoDialog's
 * fields. Each lookup throws if the id is missing or the view has the wrong type. No listeners are
 * attached here, and unbind nulls the three fields and refuses a second call.
 */
package com.cydanex.bookkeeping.dialog;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class FormatNoDialog_ViewBinding implements Unbinder {
    private FormatNoDialog target;

    public FormatNoDialog_ViewBinding(FormatNoDialog target, View source) {
        this.target = target;

        target.dialogFormatNoEdt = Utils.findRequiredViewAsType(source, R.id.dialogFormatNoEdt, "field 'dialogFormatNoEdt'", EditText.class);
        target.dialogFormatSave = Utils.findRequiredViewAsType(source, R.id.dialogFormatSave, "field 'dialogFormatSave'", Button.class);
        target.dialogFormatCancel = Utils.findRequiredViewAsType(source, R.id.dialogFormatCancel, "field 'dialogFormatCancel'", Button.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null before the fields are cleared, so calling unbind again throws.
    FormatNoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogFormatNoEdt = null;
    target.dialogFormatSave = null;
    target.dialogFormatCancel = null;
  }
}
