/*
 * Assigns GetSignatureDialog's gallerySign and manualSign fields from the source view, requiring
 * each to exist as a TextView, and nulls them on unbind; the target is cleared first, so calling
 * unbind twice throws IllegalStateException.
 */
package com.cydanex.bookkeeping.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class GetSignatureDialog_ViewBinding implements Unbinder {
  private GetSignatureDialog target;

  @UiThread
  public GetSignatureDialog_ViewBinding(GetSignatureDialog target, View source) {
    this.target = target;

    target.gallerySign = Utils.findRequiredViewAsType(source, R.id.gallerySign, "field 'gallerySign'", TextView.class);
    target.manualSign = Utils.findRequiredViewAsType(source, R.id.manualSign, "field 'manualSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared before the views are released, which is
    // what makes a second call fail.
    GetSignatureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gallerySign = null;
    target.manualSign = null;
  }
}
