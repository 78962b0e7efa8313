/*
 * Binds and releases the three TextView fields of a WhatsNewAdapter view holder. The constructor
 * looks each view up by id under the given source view and assigns it. unbind clears the fields
 * again. A missing view or a view of another type makes the lookup throw, and a second unbind
 * throws IllegalStateException.
 */
package com.cydanex.bookkeeping.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;

public class WhatsNewAdapter$WhatsNewViewHolder_ViewBinding implements Unbinder {
  private WhatsNewAdapter.WhatsNewViewHolder target;

  public WhatsNewAdapter$WhatsNewViewHolder_ViewBinding(WhatsNewAdapter.WhatsNewViewHolder target,
      View source) {
    this.target = target;

    target.buildReleaseDateTv = Utils.findRequiredViewAsType(source, R.id.buildReleaseDateTv, "field 'buildReleaseDateTv'", TextView.class);
    target.buildVersionNoTv = Utils.findRequiredViewAsType(source, R.id.buildVersionNoTv, "field 'buildVersionNoTv'", TextView.class);
    target.featureNameDescTv = Utils.findRequiredViewAsType(source, R.id.featureNameDescTv, "field 'featureNameDescTv'", TextView.class);
  }

  @Override
  public void unbind() {
    WhatsNewAdapter.WhatsNewViewHolder target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind stops here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buildReleaseDateTv = null;
    target.buildVersionNoTv = null;
    target.featureNameDescTv = null;
  }
}
