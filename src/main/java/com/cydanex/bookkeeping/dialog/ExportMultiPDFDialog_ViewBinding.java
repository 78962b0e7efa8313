/*
 * Assigns the preview, share and email text views of the layout to ExportMultiPDFDialog's fields,
 * and throws if any is absent or is not a TextView. unbind nulls them again and throws when called
 * a second time.
 */
package com.cydanex.bookkeeping.dialog;

import androidx.annotation.CallSuper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class ExportMultiPDFDialog_ViewBinding implements Unbinder {
    private ExportMultiPDFDialog target;

    public ExportMultiPDFDialog_ViewBinding(ExportMultiPDFDialog target, View source) {
        this.target = target;

        target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields is what makes a second call fail at the check.
    ExportMultiPDFDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.share = null;
    target.email = null;
  }
}
